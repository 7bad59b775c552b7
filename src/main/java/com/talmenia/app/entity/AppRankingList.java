package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 排行榜
 */
public class AppRankingList implements Serializable {
    private Integer ranking;
    private String userName;
    private String userPhoto;
    private String didQuestionNum;

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getDidQuestionNum() {
        return didQuestionNum;
    }

    public void setDidQuestionNum(String didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }
}
