/*
 * Implements IAppGuidMenu by delegating to DaoHelper: the request goes out as a form POST, and
 * both parsers read json with Gson and return null on empty or malformed input.
 */
package com.talmenia.app.dao.impl;

import com.google.gson.reflect.TypeToken;
import com.talmenia.app.dao.IAppGuidMenu;
import com.talmenia.app.entity.AppSignFlow;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

public class AppGuidMenuImpl implements IAppGuidMenu {

    @Override
    public void AppGuidMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        DaoHelper.post(url, params, callback);
    }

    @Override
    public List<AppSignFlow> AppSignFlowList(String json) {
        // Passing false means the sign-flow array is parsed as given, with no "V" step.
        return DaoHelper.parse(json, false, new TypeToken<List<AppSignFlow>>() {
        }.getType());
    }

    @Override
    public List<OrderDetial> GetMyCourseList(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<OrderDetial>>() {
        }.getType());
    }
}
