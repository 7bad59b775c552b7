package com.talmenia.app.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 视频阅读记录数据库实体类
 */
@Entity
public class ReadVideoRecord {
    @Id
    private Long videoReadId;
    private Integer userId;   //user表中的userId
    private Integer ItemId;   // item 里面的 Id
    private Integer subcourseId; //子课程表中的id
    private Integer videoId;   //课程视频 表中的  id
    private Integer materiaProperId; //附属文件表中的   id
    private String videoName;  //视频名称
    private Integer readTime;  //阅读时间
    private Integer readAllTime; //阅读总时间
    private Integer allTime; //总材料时间
    private int upLoadState;//上传状态， 默认0  ，已经上传过了1
    private String recordTime;//记录时间

    @Generated(hash = 1210691343)
    public ReadVideoRecord(Long videoReadId, Integer userId, Integer ItemId, Integer subcourseId,
                           Integer videoId, Integer materiaProperId, String videoName,
                           Integer readTime, Integer readAllTime, Integer allTime, int upLoadState,
                           String recordTime) {
        this.videoReadId = videoReadId;
        this.userId = userId;
        this.ItemId = ItemId;
        this.subcourseId = subcourseId;
        this.videoId = videoId;
        this.materiaProperId = materiaProperId;
        this.videoName = videoName;
        this.readTime = readTime;
        this.readAllTime = readAllTime;
        this.allTime = allTime;
        this.upLoadState = upLoadState;
        this.recordTime = recordTime;
    }

    @Generated(hash = 882624933)
    public ReadVideoRecord() {
    }

    public Long getVideoReadId() {
        return this.videoReadId;
    }

    public void setVideoReadId(Long videoReadId) {
        this.videoReadId = videoReadId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getSubcourseId() {
        return this.subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getVideoId() {
        return this.videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getMateriaProperId() {
        return this.materiaProperId;
    }

    public void setMateriaProperId(Integer materiaProperId) {
        this.materiaProperId = materiaProperId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Integer getReadTime() {
        return this.readTime;
    }

    public void setReadTime(Integer readTime) {
        this.readTime = readTime;
    }

    public Integer getReadAllTime() {
        return this.readAllTime;
    }

    public void setReadAllTime(Integer readAllTime) {
        this.readAllTime = readAllTime;
    }

    public Integer getAllTime() {
        return this.allTime;
    }

    public void setAllTime(Integer allTime) {
        this.allTime = allTime;
    }

    public int getUpLoadState() {
        return this.upLoadState;
    }

    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getItemId() {
        return this.ItemId;
    }

    public void setItemId(Integer ItemId) {
        this.ItemId = ItemId;
    }
}
