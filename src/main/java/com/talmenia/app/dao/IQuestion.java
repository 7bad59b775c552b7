/*
 * Declares the Q&A POST and three parsers: a topic array, a single topic from a full answer, and
 * the JSON attached to a push. QuestionImpl implements them through DaoHelper.
 */
package com.talmenia.app.dao;

import com.talmenia.app.entity.JPush;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * 问答、评论相关接口
 */
public interface IQuestion {

    void QuestionMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    /**
     * json 为帖子数组，失败时返回 null
     */
    List<Topic> GetTopicList(String json);

    /**
     * 从完整返回内容的 "V" 解析帖子，失败时返回 null
     */
    Topic GetTopic(String json);

    /**
     * 解析推送附带的 JSON
     */
    JPush GetJpush(String json);
}
