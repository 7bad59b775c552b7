/*
 * Response carrying a list of QuestionlibList items in data, with the inherited base fields.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.QuestionlibList;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class QuestionlibListResponse  extends BaseResponse {

    public List<QuestionlibList> data;

}
