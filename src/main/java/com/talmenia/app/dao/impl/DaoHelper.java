/*
 * Holds the request and parsing steps shared by the dao.impl classes; it is final with a private
 * constructor, so only its static methods are used.
 */
package com.talmenia.app.dao.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * dao.impl 共用：表单 POST 与 JSON 解析。
 */
final class DaoHelper {

    private DaoHelper() {
    }

    /**
     * 表单 POST。相对路径（BcdStatic 里的 /tiku/... 等）前面加 BcdStatic.URL_fitst，完整地址原样使用。
     */
    static void post(String url, Map<String, String> params, OkHttpClientManager.ResultCallback<String> callback) {
        // Any url starting with "http", which includes "https", is used unchanged; "/tiku/x"
        // becomes BcdStatic.URL_fitst + "/tiku/x".
        String fullUrl = url.startsWith("http") ? url : BcdStatic.URL_fitst + url;
        OkHttpClientManager.postAsyn(fullUrl, callback, params);
    }

    /**
     * isV 为 true 时 json 是完整返回内容，先取其中的 "V"；空内容或解析失败时返回 null
     */
    static <T> T parse(String json, boolean isV, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (isV) {
            json = EduolGetUtil.ReJsonVtr(json);
            // An answer whose "V" comes back empty stops here with null before Gson runs.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
        }
        try {
            // Type and T are not checked against each other, so a mismatch surfaces as
            // ClassCastException in the caller; only JsonParseException, which includes syntax
            // errors, is turned into null.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
