/*
 * Serializable material record. xrsid can only be written and content can be both read and
 * written, so xrsid is never read back through this class.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 题目的材料
 */
public class SituationData implements Serializable {
    private String xrsid;
    private String content;

    public void setXrsid(String xrsid) {
        this.xrsid = xrsid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
