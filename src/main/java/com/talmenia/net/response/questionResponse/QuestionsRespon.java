/*
 * Response whose data is a list of Questionentity items, plus the inherited message, rel, status.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.Questionentity;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class QuestionsRespon extends BaseResponse{

    public List<Questionentity> data;

}
