/*
 * One step of the sign-up flow, a name and its content, filled only through deserialization.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 报考流程
 */
public class AppSignFlow implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

}
