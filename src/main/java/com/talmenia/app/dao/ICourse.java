/*
 * Declares the course calls: two form-POST entry points whose answer reaches the callback, and
 * parsers that turn that answer into course trees, subject lists, home files, live files or a
 * score. CourseImpl implements every method by passing it to DaoHelper.
 */
package com.talmenia.app.dao;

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

/**
 * 课程相关接口。解析方法的 isV 为 true 时 json 是完整返回内容，先取其中的 "V"；为 false 时 json 即数据本身。
 * 解析失败或无数据时返回 null。
 */
public interface ICourse {

    void CourseMethods(String url, Map<String, String> params, ResultCallback<String> callback);

    /**
     * In CourseImpl this posts exactly as CourseMethods does.
     */
    void CallPostAsyn(String url, Map<String, String> params, ResultCallback<String> callback);

    List<Course> listCourseDate(String json, boolean isV);

    List<CourseSetList> CourseListbxDate(String json, boolean isV);

    List<Inforproblem> InforproblemDate(String json, boolean isV);

    List<CourseNew> listCourseNewDate(String json, boolean isV);

    /**
     * Takes no isV; CourseImpl reads json as the data itself.
     */
    List<HomeFilesList> GetHomeFilesListByJson(String json);

    List<HomeFiles> GetLiveFilesByJson(String json);

    UserColligationScore getUserScores(String json);
}
