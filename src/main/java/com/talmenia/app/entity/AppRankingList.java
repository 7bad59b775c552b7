/*
 * One ranking row: position, user name and photo, and the number of questions done.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 排行榜
 */
public class AppRankingList implements Serializable {
    private Integer ranking;
    private String userName;
    private String userPhoto;
    /**
     * A String rather than a number, so callers must parse it before any arithmetic.
     */
    private String didQuestionNum;

    public Integer getRanking() {
        return ranking;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getDidQuestionNum() {
        return didQuestionNum;
    }

}
