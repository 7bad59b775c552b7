/*
 * Implements IProblem by delegating to DaoHelper: ProblemMethods posts the form, and each parser
 * runs Gson over json, after pulling "V" when isV is true. The seven list parsers pass a TypeToken
 * so elements come back as the named entity, while PaperRepot and RecordGetpot parse one object
 * from json as given. Empty or unparsable input gives null, not an empty list.
 */
package com.talmenia.app.dao.impl;

import com.google.gson.reflect.TypeToken;
import com.talmenia.app.dao.IProblem;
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

public class ProblemImpl implements IProblem {

    @Override
    public void ProblemMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        // Relative urls get BcdStatic.URL_fitst prefixed in DaoHelper; full http urls pass
        // unchanged.
        DaoHelper.post(url, params, callback);
    }

    @Override
    public List<QuestionLib> ListQuestionLibDate(String json, boolean isV) {
        // With isV true and a full answer, only its "V" part reaches Gson; with false the question
        // array itself must be passed.
        return DaoHelper.parse(json, isV, new TypeToken<List<QuestionLib>>() {
        }.getType());
    }

    @Override
    public List<WrongOrColltion> WrongOrColltionlist(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<WrongOrColltion>>() {
        }.getType());
    }

    @Override
    public List<AppDailyPractice> AppDayslist(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<AppDailyPractice>>() {
        }.getType());
    }

    @Override
    public List<User> XkbUserlist(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<User>>() {
        }.getType());
    }

    @Override
    public List<AppRankingList> AppRankinglist(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<AppRankingList>>() {
        }.getType());
    }

    @Override
    public List<Report> Reportpot(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<Report>>() {
        }.getType());
    }

    @Override
    public List<ExpertsSuggest> ExpertsSuggestList(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<ExpertsSuggest>>() {
        }.getType());
    }

    @Override
    public PaperRepot PaperRepot(String json) {
        // Always parsed without the "V" step, so callers pass the report object itself.
        return DaoHelper.parse(json, false, PaperRepot.class);
    }

    @Override
    public RecordGet RecordGetpot(String json) {
        return DaoHelper.parse(json, false, RecordGet.class);
    }
}
