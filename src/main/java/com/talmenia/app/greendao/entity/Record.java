package com.talmenia.app.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Record {
	@Id
	private Long _id;
	private Integer userId;
	private Integer courseId;
	private Integer subcourseId;
	private Integer chapterId;
	private Integer paperId;
	private String didQuestionIdSet;
	private Integer didWrongNum;
	private String didWrongIdSet;
	private Integer collectNum;
	private String collectIdSet;
	private Integer doTypeId;
	private String recordTime;
	private int upLoadState;
	@Generated(hash = 1528155202)
	public Record(Long _id, Integer userId, Integer courseId,
			Integer subcourseId, Integer chapterId, Integer paperId,
			String didQuestionIdSet, Integer didWrongNum, String didWrongIdSet,
			Integer collectNum, String collectIdSet, Integer doTypeId,
			String recordTime, int upLoadState) {
		this._id = _id;
		this.userId = userId;
		this.courseId = courseId;
		this.subcourseId = subcourseId;
		this.chapterId = chapterId;
		this.paperId = paperId;
		this.didQuestionIdSet = didQuestionIdSet;
		this.didWrongNum = didWrongNum;
		this.didWrongIdSet = didWrongIdSet;
		this.collectNum = collectNum;
		this.collectIdSet = collectIdSet;
		this.doTypeId = doTypeId;
		this.recordTime = recordTime;
		this.upLoadState = upLoadState;
	}
	@Generated(hash = 1098221828)
	public Record() {
	}

	public Long get_id() {
		return this._id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}
	public Integer getUserId() {
		return this.userId;
	}
	public void setUserId(Integer userId) {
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
	public String getDidQuestionIdSet() {
		return this.didQuestionIdSet;
	}
	public void setDidQuestionIdSet(String didQuestionIdSet) {
		this.didQuestionIdSet = didQuestionIdSet;
	}
	public Integer getDidWrongNum() {
		if(didWrongNum == null){
			didWrongNum = 0;
		}
		return this.didWrongNum;
	}
	public void setDidWrongNum(Integer didWrongNum) {
		this.didWrongNum = didWrongNum;
	}
	public String getDidWrongIdSet() {
		return this.didWrongIdSet;
	}
	public void setDidWrongIdSet(String didWrongIdSet) {
		this.didWrongIdSet = didWrongIdSet;
	}
	public Integer getCollectNum() {
		if(collectNum == null){
			collectNum = 0;
		}
		return this.collectNum;
	}
	public void setCollectNum(Integer collectNum) {
		this.collectNum = collectNum;
	}
	public String getCollectIdSet() {
		return this.collectIdSet;
	}
	public void setCollectIdSet(String collectIdSet) {
		this.collectIdSet = collectIdSet;
	}
	public Integer getDoTypeId() {
		return this.doTypeId;
	}
	public void setDoTypeId(Integer doTypeId) {
		this.doTypeId = doTypeId;
	}
	public String getRecordTime() {
		return this.recordTime;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public int getUpLoadState() {
		return this.upLoadState;
	}
	public void setUpLoadState(int upLoadState) {
		this.upLoadState = upLoadState;
	}
	
}
