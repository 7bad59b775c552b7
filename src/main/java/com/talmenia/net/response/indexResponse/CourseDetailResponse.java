/*
 * Response carrying a list of CourseDetail items in data, alongside the inherited message, rel and
 * status.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.CourseDetail;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

/**
 * Describe: 教程接口数据
 */
public class CourseDetailResponse extends BaseResponse {

    public List<CourseDetail> data;
}
