/*
 * Response carrying a list of PaperTitleList items in data, with the inherited base fields.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.PaperTitleList;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class PaperTitleListResponse  extends BaseResponse {

    public List<PaperTitleList> data;
}
