package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答
 */
public class Topic implements Serializable {
    private int id;
    private String title;
    private String content;
    private String recordTime;
    private String userAddr;
    private User user;
    private List<Reply> askUserReplyList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public List<Reply> getAskUserReplyList() {
        return askUserReplyList;
    }

}
