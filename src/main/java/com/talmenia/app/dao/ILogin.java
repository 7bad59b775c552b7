/*
 * Declares the login and register form POSTs, which hand the raw answer to the callback, and a
 * parser that turns a full answer into a User.
 */
package com.talmenia.app.dao;

import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.Map;

/**
 * 登录、注册相关接口
 */
public interface ILogin {

    void loginMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    void RegistMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    /**
     * 从完整返回内容的 "V" 解析用户，失败时返回 null
     */
    User LoginDate(String json);
}
