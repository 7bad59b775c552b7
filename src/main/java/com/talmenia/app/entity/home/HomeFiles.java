/*
 * Serializable file entry with a title and a download URL, both readable and writable, plus
 * fullDownUrl, which has only a getter and is never set here.
 */
package com.talmenia.app.entity.home;

import java.io.Serializable;

/**
 * 资料文件
 */
public class HomeFiles implements Serializable {
    private String title;
    private String downUrl;
    private String fullDownUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFullDownUrl() {
        return fullDownUrl;
    }

}
