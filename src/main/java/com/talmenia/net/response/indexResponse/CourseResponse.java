/*
 * Response with a list of Course items in data, plus the inherited status fields.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.Course;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

/**
 * Describe: 课程接口数据
 */
public class CourseResponse extends BaseResponse {

    public List<Course> data;
}
