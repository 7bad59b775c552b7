/*
 * Implements ILogin through DaoHelper: both requests are the same form POST to different urls, and
 * LoginDate unwraps the full answer before parsing.
 */
package com.talmenia.app.dao.impl;

import com.talmenia.app.dao.ILogin;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.Map;

public class LoginImpl implements ILogin {

    @Override
    public void loginMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        DaoHelper.post(url, params, callback);
    }

    @Override
    public void RegistMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        DaoHelper.post(url, params, callback);
    }

    @Override
    public User LoginDate(String json) {
        // true makes DaoHelper take "V" first; an empty "V" returns null before Gson runs.
        return DaoHelper.parse(json, true, User.class);
    }
}
