/*
 * Describes one daily practice: its subcourse, the question ids it covers, the question count and
 * how many users did it. It has no setters, so values arrive only through deserialization or
 * reflection.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

public class AppDailyPracticeSet implements Serializable {
    private int id;
    private int subcourseId;
    private String subcourseName;
    /**
     * Kept as one String; its format is not checked here.
     */
    private String questionIdSet;
    private Integer questionNum;
    private Integer didUserNum;

    public int getId() {
        return id;
    }

    public int getSubcourseId() {
        return subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public Integer getDidUserNum() {
        return didUserNum;
    }

}
