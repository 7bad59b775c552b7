/*
 * Serializable course-video record. Most fields have both a getter and a setter. upLoadTime and
 * state are read-only, and coursewareUrlName can only be written, so it is never read back through
 * this class.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 课程视频
 */
public class Video implements Serializable {
    /**
     * Boxed, so a video that has not been assigned an id reads null.
     */
    private Integer id;
    private String videoTitle;
    private String videoUrl;
    private String coursewareUrl;
    private String coursewareUrlName;
    private Integer subcourseId;
    private String materiaProper;
    private String upLoadTime;
    /**
     * duration is text, so any arithmetic on it needs parsing first.
     */
    private String duration;
    /**
     * Boxed Integer with no setter, so it stays null unless filled by reflection or
     * deserialization.
     */
    private Integer state;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoursewareUrl() {
        return coursewareUrl;
    }

    public void setCoursewareUrl(String coursewareUrl) {
        this.coursewareUrl = coursewareUrl;
    }

    public void setCoursewareUrlName(String coursewareUrlName) {
        this.coursewareUrlName = coursewareUrlName;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getState() {
        return state;
    }

}
