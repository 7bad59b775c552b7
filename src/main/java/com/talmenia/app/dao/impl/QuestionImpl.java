/*
 * Implements IQuestion through DaoHelper; the three parsers differ only in input shape: a bare
 * topic array, a full answer holding a topic in "V", and push JSON read directly.
 */
package com.talmenia.app.dao.impl;

import com.google.gson.reflect.TypeToken;
import com.talmenia.app.dao.IQuestion;
import com.talmenia.app.entity.JPush;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

public class QuestionImpl implements IQuestion {

    @Override
    public void QuestionMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        DaoHelper.post(url, params, callback);
    }

    @Override
    public List<Topic> GetTopicList(String json) {
        return DaoHelper.parse(json, false, new TypeToken<List<Topic>>() {
        }.getType());
    }

    @Override
    public Topic GetTopic(String json) {
        // true here, unlike GetTopicList, so pass the whole answer, not just its "V".
        return DaoHelper.parse(json, true, Topic.class);
    }

    @Override
    public JPush GetJpush(String json) {
        return DaoHelper.parse(json, false, JPush.class);
    }
}
