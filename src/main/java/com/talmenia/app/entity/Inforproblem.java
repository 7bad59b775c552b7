/*
 * Records, for one subcourse, the paper ids done, the question ids done, and the wrong question
 * ids, each as an Integer array. The array fields start out empty, and the only constructor
 * requires the subcourse id.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 类描述:针对已做试卷，已做题目，错题
 */
public class Inforproblem implements Serializable {

	private static final long serialVersionUID = -7915678426223857484L;

	private Integer id;
	// 用来存储做过试卷的Id；
	private Integer[] didPapers = new Integer[0];
	//用来存储做过问题的ID;
	private Integer[] didQuestionIds = new Integer[0];
	// 用来存储错题；记住的是题目的ID而不是试卷的ID
	private Integer[] wrongQuestionIds = new Integer[0];
	//标记这是哪门课
	private Integer subcourseId;
	
	public Inforproblem(Integer subcourseId) {
		this.subcourseId = subcourseId;
	}
	
	public Integer getSubcourseId() {
		return subcourseId;
	}

	public void setSubcourseId(Integer subcourseId) {
		this.subcourseId = subcourseId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer[] getDidPapers() {
		// A null passed to setDidPapers is replaced here by an empty array and kept, so this
		// getter never returns null. The other two array getters follow the same rule. The field
		// array itself is returned, so writing to its elements changes this object.
		if (didPapers == null)
			didPapers = new Integer[] {};
		return didPapers;
	}

	public void setDidPapers(Integer[] didPapers) {
		this.didPapers = didPapers;
	}

	public Integer[] getDidQuestionIds() {
		if (didQuestionIds == null)
			didQuestionIds = new Integer[] {};
		return didQuestionIds;
	}

	public void setDidQuestionIds(Integer[] didQuestionIds) {
		this.didQuestionIds = didQuestionIds;
	}

	public Integer[] getWrongQuestionIds() {
		if (wrongQuestionIds == null)
			wrongQuestionIds = new Integer[] {};
		return wrongQuestionIds;
	}

	public void setWrongQuestionIds(Integer[] wrongQuestionIds) {
		this.wrongQuestionIds = wrongQuestionIds;
	}
}
