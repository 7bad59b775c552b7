/*
 * Response holding one Evaluating object in data, beside the base fields.
 */
package com.talmenia.net.response.personalResponse;

import com.talmenia.net.model.personal.Evaluating;
import com.talmenia.net.response.base.BaseResponse;

public class EvaluatingRsp  extends BaseResponse {
    public Evaluating data;
}
