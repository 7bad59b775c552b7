/*
 * Response whose data is a list of QuestionChapter entries, plus message, rel and status.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class QuestionChapterResponse  extends BaseResponse {

    public List<QuestionChapter> data;
}
