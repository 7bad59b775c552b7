/*
 * Holds an int code and a message string, both read-only; an unset code reads 0.
 */
package com.talmenia.app.entity;

/**
 * 接口返回的 code/msg
 */
public class HttpBaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
