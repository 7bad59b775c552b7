/*
 * Serializable value that carries an item id, a video URL and a title. All three are set only in
 * the constructor and are only read afterwards.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 待下载的视频 (传给 DownloadVideoService)
 */
public class DownLoadVideoModel implements Serializable {
    private String itemId;
    private String videoUrl;
    private String videoTitle;

    /**
     * Stores the three arguments exactly as given, nulls included.
     */
    public DownLoadVideoModel(String itemId, String videoUrl, String videoTitle) {
        this.itemId = itemId;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }
}
