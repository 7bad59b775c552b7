/*
 * Shared base for response types: message text, rel flag and integer status.
 */
package com.talmenia.net.response.base;

public class BaseResponse {
    public String message;
    public boolean rel;
    public int status;
}
