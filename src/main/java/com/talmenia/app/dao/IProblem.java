/*
 * Declares the question-bank POST and the parsers for its answers: question lists, wrong or
 * collected items, daily practice, users, rankings, reports and expert suggestions. ProblemImpl
 * implements every method through DaoHelper.
 */
package com.talmenia.app.dao;

import com.talmenia.app.entity.AppDailyPractice;
import com.talmenia.app.entity.AppRankingList;
import com.talmenia.app.entity.ExpertsSuggest;
import com.talmenia.app.entity.PaperRepot;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.RecordGet;
import com.talmenia.app.entity.Report;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * 题库相关接口。解析方法的 isV 为 true 时 json 是完整返回内容，先取其中的 "V"；为 false 时 json 即数据本身。
 * 解析失败或无数据时返回 null。
 */
public interface IProblem {

    void ProblemMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    List<QuestionLib> ListQuestionLibDate(String json, boolean isV);

    List<WrongOrColltion> WrongOrColltionlist(String json, boolean isV);

    List<AppDailyPractice> AppDayslist(String json, boolean isV);

    List<User> XkbUserlist(String json, boolean isV);

    List<AppRankingList> AppRankinglist(String json, boolean isV);

    List<Report> Reportpot(String json, boolean isV);

    List<ExpertsSuggest> ExpertsSuggestList(String json, boolean isV);

    /**
     * Takes no isV; ProblemImpl parses json directly as one PaperRepot, not a list.
     */
    PaperRepot PaperRepot(String json);

    /**
     * As with PaperRepot, json is the data itself and yields one RecordGet.
     */
    RecordGet RecordGetpot(String json);
}
