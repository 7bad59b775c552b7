package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程评论, toAppComment 为回复
 */
public class AppComment implements Serializable {
    private int id;
    private String content;
    private Integer diggUp;
    private String recordTime;
    private User user;
    private List<AppComment> toAppComment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDiggUp() {
        return diggUp;
    }

    public void setDiggUp(Integer diggUp) {
        this.diggUp = diggUp;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<AppComment> getToAppComment() {
        return toAppComment;
    }

    public void setToAppComment(List<AppComment> toAppComment) {
        this.toAppComment = toAppComment;
    }
}
