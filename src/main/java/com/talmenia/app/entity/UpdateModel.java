/*
 * Version-update info that is filled once through the constructor and only read afterwards.
 */
package com.talmenia.app.entity;

/**
 * 版本更新信息
 */
public class UpdateModel {
    /**
     * Stored but has no getter, so it cannot be read back through this class.
     */
    private String versionCode;
    private String versionName;
    /**
     * A string flag that callers compare as text; it is null if the constructor received null.
     */
    private String versionCoerce; // Y:强制更新
    private String versionMsg;
    private String updateUrl;

    public UpdateModel(String versionCode, String versionName, String versionCoerce, String versionMsg, String updateUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.versionCoerce = versionCoerce;
        this.versionMsg = versionMsg;
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCoerce() {
        return versionCoerce;
    }

    public String getVersionMsg() {
        return versionMsg;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
