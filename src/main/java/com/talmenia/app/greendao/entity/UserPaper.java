/*
 * Holds one user's record of working through a paper as a plain mutable object. It carries course,
 * sub-course, chapter, paper and question-library keys, the question and answer data kept as
 * strings, score, time used, correctness counts and an upload flag. It has a full constructor, an
 * empty one, and a getter and setter for each field. No method checks or derives any value.
 */
package com.talmenia.app.greendao.entity;

public class UserPaper {
    /**
     * Boxed so it can be null; an object built by the empty constructor has no id until set_id is
     * called.
     */
    private Long _id;
    private String userId;//用户id
    private Integer courseId;//课程id
    /**
     * Kept apart from courseId; nothing here checks that the two ids belong together.
     */
    private Integer subcourseId;
    private Integer chapterId;//章节id
    private Integer paperId;
    private Integer questionlibId;//题库id
    /**
     * Integer code with no range check here; any value, including null, is stored as given.
     */
    private Integer doTypeId;
    private String recordTime;//记录时间
    /**
     * Stored as one String; this class does no parsing, so its layout is whatever the caller
     * writes.
     */
    private String selectedQuestionIdSet;
    private String didQuestionIdSet;//做题题目id
    private String markQuestionId;//标记题目id
    private String didAnswerSet;//做题答案
    /**
     * Kept independent of answerCorrectNum and correctRate; setting one of them does not update
     * the others.
     */
    private String answerCorrectSet;
    /**
     * A String rather than a number, so any arithmetic on the score needs parsing by the caller.
     */
    private String examScore;//成绩
    private String usedTime;//用时
    private Integer correctRate;//正确率
    private Integer answerCorrectNum;//答对数目
    /**
     * These Integer fields sit alongside the String didQuestionIdSet and selectedQuestionIdSet;
     * each is set separately and nothing here keeps them consistent.
     */
    private Integer didQuestionIds;
    private Integer selectedQuestionIds;
    /**
     * The only primitive field: it is 0 after the empty constructor and can never be null, unlike
     * every other field.
     */
    private int upLoadState;//是否已经上传

    /**
     * Assigns each argument to the field of the same name in declaration order. Several
     * neighbouring parameters share a type (Integer ids, String sets), so swapped arguments still
     * compile and land in the wrong field.
     */
    public UserPaper(Long _id, String userId, Integer courseId, Integer subcourseId, Integer chapterId, Integer paperId, Integer questionlibId, Integer doTypeId, String recordTime, String selectedQuestionIdSet, String didQuestionIdSet, String markQuestionId, String didAnswerSet, String answerCorrectSet, String examScore, String usedTime, Integer correctRate, Integer answerCorrectNum, Integer didQuestionIds, Integer selectedQuestionIds, int upLoadState) {
        this._id = _id;
        this.userId = userId;
        this.courseId = courseId;
        this.subcourseId = subcourseId;
        this.chapterId = chapterId;
        this.paperId = paperId;
        this.questionlibId = questionlibId;
        this.doTypeId = doTypeId;
        this.recordTime = recordTime;
        this.selectedQuestionIdSet = selectedQuestionIdSet;
        this.didQuestionIdSet = didQuestionIdSet;
        this.markQuestionId = markQuestionId;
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

    /**
     * Leaves every reference field null and upLoadState at 0, so callers fill the object through
     * setters.
     */
    public UserPaper() {
    }

    public Long get_id() {
        return _id;
    }

    /**
     * No check is made; passing null clears the id again.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public Integer getQuestionlibId() {
        return questionlibId;
    }

    public void setQuestionlibId(Integer questionlibId) {
        this.questionlibId = questionlibId;
    }

    public Integer getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    public String getSelectedQuestionIdSet() {
        return selectedQuestionIdSet;
    }

    public void setSelectedQuestionIdSet(String selectedQuestionIdSet) {
        this.selectedQuestionIdSet = selectedQuestionIdSet;
    }

    public String getDidQuestionIdSet() {
        return didQuestionIdSet;
    }

    public void setDidQuestionIdSet(String didQuestionIdSet) {
        this.didQuestionIdSet = didQuestionIdSet;
    }

    public String getMarkQuestionId() {
        return markQuestionId;
    }

    public void setMarkQuestionId(String markQuestionId) {
        this.markQuestionId = markQuestionId;
    }

    public String getDidAnswerSet() {
        return didAnswerSet;
    }

    public void setDidAnswerSet(String didAnswerSet) {
        this.didAnswerSet = didAnswerSet;
    }

    public String getAnswerCorrectSet() {
        return answerCorrectSet;
    }

    public void setAnswerCorrectSet(String answerCorrectSet) {
        this.answerCorrectSet = answerCorrectSet;
    }

    public String getExamScore() {
        return examScore;
    }

    public void setExamScore(String examScore) {
        this.examScore = examScore;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getAnswerCorrectNum() {
        return answerCorrectNum;
    }

    public void setAnswerCorrectNum(Integer answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }

    public Integer getDidQuestionIds() {
        return didQuestionIds;
    }

    public void setDidQuestionIds(Integer didQuestionIds) {
        this.didQuestionIds = didQuestionIds;
    }

    public Integer getSelectedQuestionIds() {
        return selectedQuestionIds;
    }

    public void setSelectedQuestionIds(Integer selectedQuestionIds) {
        this.selectedQuestionIds = selectedQuestionIds;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getUpLoadState() {
        return upLoadState;
    }

    /**
     * Accepts any int; this class gives no meaning to particular values.
     */
    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }
}
