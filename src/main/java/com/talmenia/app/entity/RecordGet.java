/*
 * Carries one answer record between screens or calls: the subcourse, chapter and paper it belongs
 * to, a type number, and a two-dimensional array of question records that the accessors hand over
 * by reference, without copying.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 答题记录的传输对象
 */
public class RecordGet implements Serializable {

	private static final long serialVersionUID = -3905195200265461801L;
	//二级课程
	Course subcourse;
	//章节
	Course chapter;
	//答题类型
	private int doTypeId;
	//试卷
	Paper paper;

	public Course getChapter() {
		return chapter;
	}

	public void setChapter(Course chapter) {
		this.chapter = chapter;
	}

	public int getDoTypeId() {
		return doTypeId;
	}

	public void setDoTypeId(int doTypeId) {
		this.doTypeId = doTypeId;
	}

	public Integer[][] getQuestionIdTypes() {
		return questionIdTypes;
	}

	public void setQuestionIdTypes(Integer[][] questionIdTypes) {
		this.questionIdTypes = questionIdTypes;
	}

	//当前题的做题记录
	Integer[][] questionIdTypes;

	public Course getSubcourse() {
		return subcourse;
	}

	public void setSubcourse(Course subcourse) {
		this.subcourse = subcourse;
	}

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}
}
