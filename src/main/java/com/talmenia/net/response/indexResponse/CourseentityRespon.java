/*
 * Response holding one Courseentity object in data, with the inherited message, rel and status.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.Courseentity;
import com.talmenia.net.response.base.BaseResponse;

/**
 * Describe: 课程详情接口
 */
public class CourseentityRespon extends BaseResponse {

    public Courseentity data;
}
