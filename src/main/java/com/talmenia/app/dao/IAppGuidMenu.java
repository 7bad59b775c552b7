package com.talmenia.app.dao;

import com.talmenia.app.entity.AppSignFlow;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * 学习规划、我的课程等菜单接口
 */
public interface IAppGuidMenu {

    void AppGuidMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    /**
     * json 为数组，失败时返回 null
     */
    List<AppSignFlow> AppSignFlowList(String json);

    /**
     * isV 为 true 时 json 是完整返回内容，先取其中的 "V"；解析失败时返回 null
     */
    List<OrderDetial> GetMyCourseList(String json, boolean isV);
}
