/*
 * Response carrying a list of UserCourseList items in data, with the inherited base fields.
 */
package com.talmenia.net.response.personalResponse;

import com.talmenia.net.model.personal.UserCourseList;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class UserCourseListRsp  extends BaseResponse {
    public List<UserCourseList> data;

}
