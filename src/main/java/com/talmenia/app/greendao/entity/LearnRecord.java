package com.talmenia.app.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
/**
 * 学习记录
 */
public class LearnRecord {
    @Id
    private Long _id;
    private Integer userId; // 用户id

    private Integer courseId;//课程id
    private String recordDate;//记录时间
    private Integer didQuestionNum;//做过的题数
    private Integer didQuestionCount;//做过的总人数
    private Float correctRate;  //正确率
    private Float avgCorrectRate;  //平均正确率
    private Integer learnTime;//学习时长
    private int upLoadState;//上传状态
    @Generated(hash = 1721796439)
    public LearnRecord(Long _id, Integer userId, Integer courseId,
                       String recordDate, Integer didQuestionNum,
                       Integer didQuestionCount, Float correctRate,
                       Float avgCorrectRate, Integer learnTime, int upLoadState) {
        this._id = _id;
        this.userId = userId;
        this.courseId = courseId;
        this.recordDate = recordDate;
        this.didQuestionNum = didQuestionNum;
        this.didQuestionCount = didQuestionCount;
        this.correctRate = correctRate;
        this.avgCorrectRate = avgCorrectRate;
        this.learnTime = learnTime;
        this.upLoadState = upLoadState;
    }
    @Generated(hash = 1919106908)
    public LearnRecord() {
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
    public String getRecordDate() {
        return this.recordDate;
    }
    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
    public Integer getDidQuestionNum() {
        return this.didQuestionNum;
    }
    public void setDidQuestionNum(Integer didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }
    public Integer getDidQuestionCount() {
        return this.didQuestionCount;
    }
    public void setDidQuestionCount(Integer didQuestionCount) {
        this.didQuestionCount = didQuestionCount;
    }
    public Float getCorrectRate() {
        return this.correctRate;
    }
    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }
    public Float getAvgCorrectRate() {
        return this.avgCorrectRate;
    }
    public void setAvgCorrectRate(Float avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }  
    public Integer getLearnTime() {
        return this.learnTime;
    }
    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }
    public int getUpLoadState() {
        return this.upLoadState;
    }
    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }
}
