/*
 * Serializable holder of per-paper counts and a name, with one getter and setter per field and no
 * logic.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

public class PaperRepot implements Serializable {

	private static final long serialVersionUID = 2806406774531392000L;
	/**
	 * Primitive int fields, so a freshly built instance reports 0 for every count rather than
	 * null.
	 */
	private int id;
	private int requireExamNum;//试卷套数
	private int examScore;
	private int examCount;//用户做过的套数
	private String name;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getExamCount() {
		return examCount;
	}
	public void setExamCount(int examCount) {
		this.examCount = examCount;
	}
	public int getExamScore() {
		return examScore;
	}
	public void setExamScore(int examScore) {
		this.examScore = examScore;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getRequireExamNum() {
		return requireExamNum;
	}
	public void setRequireExamNum(int requireExamNum) {
		this.requireExamNum = requireExamNum;
	}

}
