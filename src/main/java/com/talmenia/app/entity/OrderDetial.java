/*
 * Serializable purchased-order record. Name, picture, item id and count can be rewritten through
 * setters; courseId, etime, config and both id arrays are read-only here.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 已购订单
 */
public class OrderDetial implements Serializable {
    private Integer itemsId;
    private Integer courseId;
    private String kcname;
    private String picUrl;
    private String etime;
    private String config;
    /**
     * Primitive, so an unset count is 0 rather than null.
     */
    private int count;
    /**
     * Boxed elements, so entries may be null; the getter returns this same array, and changing its
     * elements changes this object.
     */
    private Integer[] courseIdList;
    /**
     * Primitive elements, unlike courseIdList, so no entry can be null; the getter also returns
     * the array itself.
     */
    private int[] itemIdList;

    public Integer getItemsId() {
        return itemsId;
    }

    public void setItemsId(Integer itemsId) {
        this.itemsId = itemsId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getEtime() {
        return etime;
    }

    public String getConfig() {
        return config;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Integer[] getCourseIdList() {
        return courseIdList;
    }

    public int[] getItemIdList() {
        return itemIdList;
    }

}
