/*
 * Serializable cache and playback-progress record for one video id. vname and path can only be
 * written, iscachedown can only be read, and vid, playtime and cacheState can be both read and
 * written.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 视频缓存/播放进度
 */
public class VideoDown implements Serializable {
    private int vid;
    private String vname;
    private String path;
    /**
     * Primitive int that is 0 when never set; this class does not fix its unit.
     */
    private int playtime;
    private boolean cacheState;
    /**
     * Has no setter, so it keeps its default false unless filled by reflection or deserialization.
     */
    private boolean iscachedown;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPlaytime() {
        return playtime;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public boolean getCacheState() {
        return cacheState;
    }

    public void setCacheState(boolean cacheState) {
        this.cacheState = cacheState;
    }

    public boolean getIscachedown() {
        return iscachedown;
    }

}
