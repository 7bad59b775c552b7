package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 资讯
 */
public class AppNews implements Serializable {
    private Integer id;
    private String title;
    private String sumarry;
    private String thumb;
    private String videoUrl;
    private Integer state;
    private int shareTag; // 1:分享后可看
    private Integer appMaterialTag;
    private String appMaterialTagName;
    private String recordTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSumarry() {
        return sumarry;
    }

    public void setSumarry(String sumarry) {
        this.sumarry = sumarry;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public int getShareTag() {
        return shareTag;
    }

    public void setShareTag(int shareTag) {
        this.shareTag = shareTag;
    }

    public Integer getAppMaterialTag() {
        return appMaterialTag;
    }

    public void setAppMaterialTag(Integer appMaterialTag) {
        this.appMaterialTag = appMaterialTag;
    }

    public String getAppMaterialTagName() {
        return appMaterialTagName;
    }

    public void setAppMaterialTagName(String appMaterialTagName) {
        this.appMaterialTagName = appMaterialTagName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
