/*
 * Serializable wrong-answer or favourite record that is built through setters. Only questionLibId,
 * questionTypeId, didWrongCount and wrongTime can be read back. didWrongCount and wrongTime have
 * no setters, so this class never assigns them. userId, courseId, subcourseId, chapterId, paperId,
 * xrsquestionLibId, recordTime and state are written here but never read.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 错题/收藏记录
 */
public class WrongOrColltion implements Serializable {
    private Integer userId;
    private Integer courseId;
    private Integer subcourseId;
    private Integer chapterId;
    private Integer paperId;
    /**
     * questionLibId is an Integer and xrsquestionLibId is a String; each has its own setter and
     * they are stored independently, so setting one leaves the other unchanged.
     */
    private Integer questionLibId;
    private String xrsquestionLibId;
    private Integer questionTypeId;
    private Integer didWrongCount;
    private String wrongTime;
    private String recordTime;
    private Integer state;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public Integer getQuestionLibId() {
        return questionLibId;
    }

    public void setQuestionLibId(Integer questionLibId) {
        this.questionLibId = questionLibId;
    }

    public void setXrsquestionLibId(String xrsquestionLibId) {
        this.xrsquestionLibId = xrsquestionLibId;
    }

    public Integer getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(Integer questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public Integer getDidWrongCount() {
        return didWrongCount;
    }

    public String getWrongTime() {
        return wrongTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
