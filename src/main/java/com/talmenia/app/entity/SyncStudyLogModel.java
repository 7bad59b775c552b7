/*
 * Record of one video viewing that can only be written: every field has a setter and none has a
 * getter, so its values leave only when the whole object is read by reflection or serialized. It
 * does not implement Serializable.
 */
package com.talmenia.app.entity;

/**
 * 视频学习记录 (syncStudyLog 上传)
 */
public class SyncStudyLogModel {
    private String productId;
    private String subjectId;
    private String chapterId;
    private String videoId;
    /**
     * Start and end times are plain strings, and this class imposes no format on them.
     */
    private String startTime;
    private String endTime;
    /**
     * Primitive, so an unset duration is 0.
     */
    private int duration; // 观看百分比

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
