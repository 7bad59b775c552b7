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

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
