/*
 * One news item: title, summary, thumbnail, optional video, state, material tag and time. Only
 * getters exist, so fields are filled by deserialization.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 资讯
 */
public class AppNews implements Serializable {
    /**
     * Boxed Integer fields can be null when absent from the data, unlike the int shareTag, which
     * defaults to 0.
     */
    private Integer id;
    private String title;
    private String sumarry;
    private String thumb;
    private String videoUrl;
    private Integer state;
    private int shareTag; // 1:分享后可看
    private Integer appMaterialTag;
    private String appMaterialTagName;
    /**
     * Kept as the raw String; no date parsing happens here.
     */
    private String recordTime;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSumarry() {
        return sumarry;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getState() {
        return state;
    }

    public int getShareTag() {
        return shareTag;
    }

    public Integer getAppMaterialTag() {
        return appMaterialTag;
    }

    public String getAppMaterialTagName() {
        return appMaterialTagName;
    }

    public String getRecordTime() {
        return recordTime;
    }

}
