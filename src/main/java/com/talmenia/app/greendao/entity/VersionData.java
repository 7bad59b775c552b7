/*
 * Serializable value object for a version entry: an id, versionName, version and updateState,
 * readable through its public fields or through the matching getters and setters.
 */
package com.talmenia.app.greendao.entity;

import java.io.Serializable;

public class VersionData implements Serializable {
    /**
     * Fixed so the serialized form keeps the same class id instead of one computed from the class
     * shape.
     */
    private static final long serialVersionUID = -4181785959474642157L;
    private Long _id;
    /**
     * Public, so callers can read and write these fields directly and skip the setters.
     */
    public Integer versionName;
    public String version;
    public int updateState;

    public VersionData(Long _id, Integer versionName, String version, int updateState) {
        this._id = _id;
        this.versionName = versionName;
        this.version = version;
        this.updateState = updateState;
    }

    public VersionData() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getVersionName() {
        return versionName;
    }

    public void setVersionName(Integer versionName) {
        this.versionName = versionName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }
}
