/*
 * Holds one comment; replies nest as further AppComment objects, so a thread forms a tree. Only
 * diggUp has a setter, so the vote count is the one value that can be changed in place.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程评论, toAppComment 为回复
 */
public class AppComment implements Serializable {
    private int id;
    private String content;
    /**
     * Integer, so a missing count stays null rather than 0.
     */
    private Integer diggUp;
    private String recordTime;
    private User user;
    private List<AppComment> toAppComment;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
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

    public User getUser() {
        return user;
    }

    public List<AppComment> getToAppComment() {
        return toAppComment;
    }

}
