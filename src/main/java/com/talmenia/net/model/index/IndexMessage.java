/*
 * Both element types are empty subclasses, so a video item has exactly NearLive's fields and a
 * product item has exactly CourseDetail's.
 */
package com.talmenia.net.model.index;

import com.talmenia.net.model.live.NearLive;

import java.util.List;

/**
 * 首页数据: 直播列表和课程列表
 */
public class IndexMessage {
    private List<AppVideoModelListBean> appVideoModelList;
    private List<AppProductModelListBean> appProductModelList;

    public List<AppVideoModelListBean> getAppVideoModelList() {
        return appVideoModelList;
    }

    public List<AppProductModelListBean> getAppProductModelList() {
        return appProductModelList;
    }

    public static class AppProductModelListBean extends CourseDetail {
    }

    /**
     * As a NearLive, each video item is Serializable and can be changed through its setters.
     */
    public static class AppVideoModelListBean extends NearLive {
    }
}
