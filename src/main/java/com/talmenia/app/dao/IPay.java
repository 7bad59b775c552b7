package com.talmenia.app.dao;

import com.talmenia.app.entity.Item;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * 班型、支付相关接口
 */
public interface IPay {

    void BanXingMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    /**
     * isV 为 true 时 json 是完整返回内容，先取其中的 "V"；解析失败时返回 null
     */
    List<Item> listItem(String json, boolean isV);
}
