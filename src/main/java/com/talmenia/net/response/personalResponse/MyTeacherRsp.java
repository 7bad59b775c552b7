/*
 * Response whose data is a list of MyTeacher entries, plus message, rel and status.
 */
package com.talmenia.net.response.personalResponse;

import com.talmenia.net.model.personal.MyTeacher;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class MyTeacherRsp  extends BaseResponse {
    public List<MyTeacher> data;
}
