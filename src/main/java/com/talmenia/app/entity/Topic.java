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

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Reply> getAskUserReplyList() {
        return askUserReplyList;
    }

    public void setAskUserReplyList(List<Reply> askUserReplyList) {
        this.askUserReplyList = askUserReplyList;
    }
}
