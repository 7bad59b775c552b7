/*
 * Response carrying a list of TestQuestionlib items in data, with the inherited base fields.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.TestQuestionlib;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class TestQuestionlibRespon extends BaseResponse{

    public List<TestQuestionlib> data;
}
