/*
 * Implements ICourse by delegating each call to DaoHelper, so request building and parsing stay in
 * one place. Each list parser builds a Gson TypeToken for its element type, since a plain
 * List.class would lose the element type to erasure and give untyped maps. Empty or malformed json
 * yields null rather than an empty list, so callers must check for null.
 */
package com.talmenia.app.dao.impl;

import com.google.gson.reflect.TypeToken;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseSetList;
import com.talmenia.app.entity.Inforproblem;
import com.talmenia.app.entity.UserColligationScore;
import com.talmenia.app.entity.home.HomeFiles;
import com.talmenia.app.entity.home.HomeFilesList;
import com.talmenia.app.entity.question.CourseNew;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

public class CourseImpl implements ICourse {

    @Override
    public void CourseMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        DaoHelper.post(url, params, callback);
    }

    @Override
    public void CallPostAsyn(String url, Map<String, String> params, ResultCallback<String> callback) {
        // Same request path as CourseMethods; relative urls get the base prefix in DaoHelper.
        DaoHelper.post(url, params, callback);
    }

    @Override
    public List<Course> listCourseDate(String json, boolean isV) {
        // The anonymous TypeToken subclass keeps List<Course> at runtime, so Gson also fills the
        // nested childrens, chapters and videos from the same json.
        return DaoHelper.parse(json, isV, new TypeToken<List<Course>>() {
        }.getType());
    }

    @Override
    public List<CourseSetList> CourseListbxDate(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<CourseSetList>>() {
        }.getType());
    }

    @Override
    public List<Inforproblem> InforproblemDate(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<Inforproblem>>() {
        }.getType());
    }

    @Override
    public List<CourseNew> listCourseNewDate(String json, boolean isV) {
        return DaoHelper.parse(json, isV, new TypeToken<List<CourseNew>>() {
        }.getType());
    }

    @Override
    public List<HomeFilesList> GetHomeFilesListByJson(String json) {
        return DaoHelper.parse(json, false, new TypeToken<List<HomeFilesList>>() {
        }.getType());
    }

    @Override
    public List<HomeFiles> GetLiveFilesByJson(String json) {
        return DaoHelper.parse(json, false, new TypeToken<List<HomeFiles>>() {
        }.getType());
    }

    @Override
    public UserColligationScore getUserScores(String json) {
        // A plain Class is enough here because the result type is not generic.
        return DaoHelper.parse(json, false, UserColligationScore.class);
    }
}
