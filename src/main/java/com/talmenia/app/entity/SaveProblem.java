/*
 * Describes one submitted answer: the question and chapter it belongs to, the answer text, a
 * correctness flag and a score. Its two constructors fill either the Integer ids or the String xrs
 * ids, and leave the other set null; id and xrsid are set only through setters.
 */
package com.talmenia.app.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 提交答题的实体类
 */
public class SaveProblem implements Serializable {
    private static final long serialVersionUID = 4089862879646132398L;
    //单题编号
    private Integer id;
    //章节编号
    private Integer chapterId;
    //试题编号
    private Integer didQuestionId;
    //提交的答案
    private String didAnswer;
    //是否正确
    private Integer answerCorrect;
    //分数
    private Double score;

    public String getXrsid() {
        return xrsid;
    }

    public void setXrsid(String xrsid) {
        this.xrsid = xrsid;
    }

    public String getXrschapterId() {
        return xrschapterId;
    }

    public void setXrschapterId(String xrschapterId) {
        this.xrschapterId = xrschapterId;
    }

    public String getXrsdidQuestionId() {
        // A null id is replaced by "" and stored, so this getter never returns null.
        if(TextUtils.isEmpty(xrsdidQuestionId))
            xrsdidQuestionId="";
        return xrsdidQuestionId;
    }

    public void setXrsdidQuestionId(String xrsdidQuestionId) {
        this.xrsdidQuestionId = xrsdidQuestionId;
    }

    private String xrsid;
    private String xrschapterId;
    private String xrsdidQuestionId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getDidQuestionId() {
        return didQuestionId;
    }

    public void setDidQuestionId(Integer didQuestionId) {
        this.didQuestionId = didQuestionId;
    }

    public String getDidAnswer() {
        // Returns a fixed placeholder for a null or all-whitespace answer, without storing it. Any
        // other answer is returned untrimmed: for example "  " gives the placeholder, while " A"
        // stays " A".
        if(didAnswer != null && !TextUtils.isEmpty(didAnswer.trim()))
            return didAnswer;
        else
            return "无";
    }

    public void setDidAnswer(String didAnswer) {
        this.didAnswer = didAnswer;
    }

    public Integer getAnswerCorrect() {
        return answerCorrect;
    }

    public void setAnswerCorrect(Integer answerCorrect) {
        this.answerCorrect = answerCorrect;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * Fills the String ids; chapterId and didQuestionId stay null.
     */
    public SaveProblem(String xrschapterId, String xrsdidQuestionId, String didAnswer, Integer answerCorrect, Double score){
        this.xrschapterId = xrschapterId;
        this.xrsdidQuestionId = xrsdidQuestionId;
        this.didAnswer = didAnswer;
        this.answerCorrect = answerCorrect;
        this.score = score;
    }
    /**
     * Fills the Integer ids; xrschapterId and xrsdidQuestionId stay null.
     */
    public SaveProblem(Integer chapterId, Integer didQuestionId, String didAnswer, Integer answerCorrect, Double score){
        this.chapterId = chapterId;
        this.didQuestionId = didQuestionId;
        this.didAnswer = didAnswer;
        this.answerCorrect = answerCorrect;
        this.score = score;
    }
}
