package com.talmenia.app.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
/**
 * 每日一测entity
 */
public class DaysChall {

    @Id
    private Long _id;

    private String userId;

    private Integer courseId;

    private Integer subcourseId;

    private Integer chapterId;

    private Integer paperId;

    private Integer questionlibId;

    private Integer doTypeId;

    private Integer dailyPracticeSetId;

    private Integer challengeSetId;

    private String recoredTime;

    private String selectedQuestionIdSet;

    private String didQuestionIdSet;

    private String didAnswerSet;

    private String answerCorrectSet;

    private String examScore;

    private String usedTime;

    private Integer correctRate;

    private Integer answerCorrectNum;

    private Integer didQuestionIds;

    private Integer selectedQuestionIds;

    private int upLoadState;

    @Generated(hash = 889874468)
    public DaysChall(Long _id, String userId, Integer courseId,
                     Integer subcourseId, Integer chapterId, Integer paperId,
                     Integer questionlibId, Integer doTypeId,
                     Integer dailyPracticeSetId, Integer challengeSetId,
                     String recoredTime, String selectedQuestionIdSet,
                     String didQuestionIdSet, String didAnswerSet,
                     String answerCorrectSet, String examScore, String usedTime,
                     Integer correctRate, Integer answerCorrectNum,
                     Integer didQuestionIds, Integer selectedQuestionIds,
                     int upLoadState) {
        this._id = _id;
        this.userId = userId;
        this.courseId = courseId;
        this.subcourseId = subcourseId;
        this.chapterId = chapterId;
        this.paperId = paperId;
        this.questionlibId = questionlibId;
        this.doTypeId = doTypeId;
        this.dailyPracticeSetId = dailyPracticeSetId;
        this.challengeSetId = challengeSetId;
        this.recoredTime = recoredTime;
        this.selectedQuestionIdSet = selectedQuestionIdSet;
        this.didQuestionIdSet = didQuestionIdSet;
        this.didAnswerSet = didAnswerSet;
        this.answerCorrectSet = answerCorrectSet;
        this.examScore = examScore;
        this.usedTime = usedTime;
        this.correctRate = correctRate;
        this.answerCorrectNum = answerCorrectNum;
        this.didQuestionIds = didQuestionIds;
        this.selectedQuestionIds = selectedQuestionIds;
        this.upLoadState = upLoadState;
    }

    @Generated(hash = 528628210)
    public DaysChall() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return this.courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getSubcourseId() {
        return this.subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getPaperId() {
        return this.paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public Integer getQuestionlibId() {
        return this.questionlibId;
    }

    public void setQuestionlibId(Integer questionlibId) {
        this.questionlibId = questionlibId;
    }

    public Integer getDoTypeId() {
        return this.doTypeId;
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    public Integer getDailyPracticeSetId() {
        return this.dailyPracticeSetId;
    }

    public void setDailyPracticeSetId(Integer dailyPracticeSetId) {
        this.dailyPracticeSetId = dailyPracticeSetId;
    }

    public Integer getChallengeSetId() {
        return this.challengeSetId;
    }

    public void setChallengeSetId(Integer challengeSetId) {
        this.challengeSetId = challengeSetId;
    }

    public String getRecoredTime() {
        return this.recoredTime;
    }

    public void setRecoredTime(String recoredTime) {
        this.recoredTime = recoredTime;
    }

    public String getSelectedQuestionIdSet() {
        return this.selectedQuestionIdSet;
    }

    public void setSelectedQuestionIdSet(String selectedQuestionIdSet) {
        this.selectedQuestionIdSet = selectedQuestionIdSet;
    }

    public String getDidQuestionIdSet() {
        return this.didQuestionIdSet;
    }

    public void setDidQuestionIdSet(String didQuestionIdSet) {
        this.didQuestionIdSet = didQuestionIdSet;
    }

    public String getDidAnswerSet() {
        return this.didAnswerSet;
    }

    public void setDidAnswerSet(String didAnswerSet) {
        this.didAnswerSet = didAnswerSet;
    }

    public String getAnswerCorrectSet() {
        return this.answerCorrectSet;
    }

    public void setAnswerCorrectSet(String answerCorrectSet) {
        this.answerCorrectSet = answerCorrectSet;
    }

    public String getExamScore() {
        return this.examScore;
    }

    public void setExamScore(String examScore) {
        this.examScore = examScore;
    }

    public String getUsedTime() {
        return this.usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public Integer getCorrectRate() {
        return this.correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getAnswerCorrectNum() {
        return this.answerCorrectNum;
    }

    public void setAnswerCorrectNum(Integer answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }

    public Integer getDidQuestionIds() {
        return this.didQuestionIds;
    }

    public void setDidQuestionIds(Integer didQuestionIds) {
        this.didQuestionIds = didQuestionIds;
    }

    public Integer getSelectedQuestionIds() {
        return this.selectedQuestionIds;
    }

    public void setSelectedQuestionIds(Integer selectedQuestionIds) {
        this.selectedQuestionIds = selectedQuestionIds;
    }

    public int getUpLoadState() {
        return this.upLoadState;
    }

    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }

}
