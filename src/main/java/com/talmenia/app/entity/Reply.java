/*
 * Serializable reply record with an id, content, a time string, an address string and the replying
 * User. All are read-only here, and Topic extends it with a title and a list of replies.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 问答的回复
 */
public class Reply implements Serializable {
    private int id;
    private String content;
    private String recordTime;
    private String userAddr;
    private User user;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public User getUser() {
        return user;
    }

}
