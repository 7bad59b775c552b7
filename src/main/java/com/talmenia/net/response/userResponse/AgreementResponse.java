/*
 * Response holding one Agreement object in data, beside the base fields.
 */
package com.talmenia.net.response.userResponse;

import com.talmenia.net.model.user.Agreement;
import com.talmenia.net.response.base.BaseResponse;

public class AgreementResponse extends BaseResponse {
    public Agreement data;
}
