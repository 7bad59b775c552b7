/*
 * Response whose data is a list of CollectionNumList entries, plus message, rel and status.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.CollectionNumList;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class CollectionNumListResponse  extends BaseResponse {

    public List<CollectionNumList> data;
}
