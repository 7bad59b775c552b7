/*
 * Response whose data is a list of GridList items, beside the base fields.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.GridList;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class GridListResponse  extends BaseResponse {

    public List<GridList> data;
}
