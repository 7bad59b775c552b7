/*
 * Response holding a single UserInfor object in data, plus the base fields.
 */
package com.talmenia.net.response.userResponse;

import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.base.BaseResponse;

public class UserInforResponse extends BaseResponse {

    public UserInfor data;

}
