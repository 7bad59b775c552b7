/*
 * Response whose data is a list of IndexMessage.AppProductModelListBean entries, with message, rel
 * and status inherited.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

/**
 * Describe: 首页课程接口
 */
public class CourseListRespon extends BaseResponse {

    public List<IndexMessage.AppProductModelListBean> data;
}
