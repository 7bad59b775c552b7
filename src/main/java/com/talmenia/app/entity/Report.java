/*
 * Plain serializable holder for one answer report: ids linking it to a user, subcourse, chapter,
 * paper and record, question counts, rates, scores, ranks, time used and a record time. It has no
 * logic; every field is a boxed Integer or a String, so any field never set reads as null.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

public class Report implements Serializable {
	private static final long serialVersionUID = 3077207070483319016L;
	private Integer id;
	/**
	 * Id of the answer record this report is tied to, as opposed to the report's own id.
	 */
	private Integer didRecordId;
	private String reportTitle;
	private Integer userId;
	private Integer subcourseId;
	private Integer chapterId;
	private Integer paperId;
	/**
	 * 答题类型的编号
	 */
	private Integer doTypeId;
	/**
	 * Count of selected questions, followed by the counts of correct, wrong and unanswered ones;
	 * this class does not check that they add up to each other.
	 */
	private Integer selectedQuestionNum;
	private Integer answerCorrectNum;
	private Integer answerWrongNum;
	private Integer answerNoNum;
	/**
	 * Rates and scores are whole numbers, so any fractional part must be dropped before they are
	 * stored here.
	 */
	private Integer correctRate;
	private Integer examScore;
	private Integer avgCorrectRate;
	/**
	 * The fields ending in Order hold rank positions next to the score or rate they follow;
	 * unboxing one of them while it is still null throws NullPointerException.
	 */
	private Integer avgCorrectOrder;
	private Integer colligationScore;
	private Integer colligationOrder;
	private Integer examCount;
	private Integer examScoreOrder;
	/**
	 * Stored as a bare Integer, with no unit attached in this class.
	 */
	private Integer usedTime;
	/**
	 * Kept as text and never parsed here.
	 */
	private String recordTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDidRecordId() {
		return didRecordId;
	}

	public void setDidRecordId(Integer didRecordId) {
		this.didRecordId = didRecordId;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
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

	public Integer getDoTypeId() {
		return doTypeId;
	}

	public void setDoTypeId(Integer doTypeId) {
		this.doTypeId = doTypeId;
	}

	public Integer getSelectedQuestionNum() {
		return selectedQuestionNum;
	}

	public void setSelectedQuestionNum(Integer selectedQuestionNum) {
		this.selectedQuestionNum = selectedQuestionNum;
	}

	public Integer getAnswerCorrectNum() {
		return answerCorrectNum;
	}

	public void setAnswerCorrectNum(Integer answerCorrectNum) {
		this.answerCorrectNum = answerCorrectNum;
	}

	public Integer getAnswerWrongNum() {
		return answerWrongNum;
	}

	public void setAnswerWrongNum(Integer answerWrongNum) {
		this.answerWrongNum = answerWrongNum;
	}

	public Integer getAnswerNoNum() {
		return answerNoNum;
	}

	public void setAnswerNoNum(Integer answerNoNum) {
		this.answerNoNum = answerNoNum;
	}

	public Integer getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(Integer correctRate) {
		this.correctRate = correctRate;
	}

	public Integer getExamScore() {
		return examScore;
	}

	public void setExamScore(Integer examScore) {
		this.examScore = examScore;
	}

	public Integer getAvgCorrectRate() {
		return avgCorrectRate;
	}

	public void setAvgCorrectRate(Integer avgCorrectRate) {
		this.avgCorrectRate = avgCorrectRate;
	}

	public Integer getAvgCorrectOrder() {
		return avgCorrectOrder;
	}

	public void setAvgCorrectOrder(Integer avgCorrectOrder) {
		this.avgCorrectOrder = avgCorrectOrder;
	}

	public Integer getColligationScore() {
		return colligationScore;
	}

	public void setColligationScore(Integer colligationScore) {
		this.colligationScore = colligationScore;
	}

	public Integer getColligationOrder() {
		return colligationOrder;
	}

	public void setColligationOrder(Integer colligationOrder) {
		this.colligationOrder = colligationOrder;
	}

	public Integer getExamCount() {
		return examCount;
	}

	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	public Integer getExamScoreOrder() {
		return examScoreOrder;
	}

	public void setExamScoreOrder(Integer examScoreOrder) {
		this.examScoreOrder = examScoreOrder;
	}

	public Integer getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(Integer usedTime) {
		this.usedTime = usedTime;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	

}
