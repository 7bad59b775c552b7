package com.talmenia.app.entity;

import java.io.Serializable;

public class AppDailyPracticeSet implements Serializable {
    private int id;
    private int subcourseId;
    private String subcourseName;
    private String questionIdSet;
    private Integer questionNum;
    private Integer didUserNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(int subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public void setQuestionIdSet(String questionIdSet) {
        this.questionIdSet = questionIdSet;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }

    public Integer getDidUserNum() {
        return didUserNum;
    }

    public void setDidUserNum(Integer didUserNum) {
        this.didUserNum = didUserNum;
    }
}
