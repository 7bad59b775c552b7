/*
 * Serializable push payload of a type, title, content, URL and image URL. Only title, URL and
 * image URL have setters, so type and content stay as they were filled, while the other three can
 * be rewritten afterwards.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 推送内容, type 1-4 决定打开方式
 */
public class JPush implements Serializable {
    /**
     * Boxed, so a missing type reads as null rather than 0.
     */
    private Integer type;
    private String msg_title;
    private String content;
    private String url;
    private String imgUrl;

    public Integer getType() {
        return type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
