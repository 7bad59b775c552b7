/*
 * Response whose data is a list of CoinsDetails entries, plus the base message, rel, status.
 */
package com.talmenia.net.response.personalResponse;

import com.talmenia.net.model.personal.CoinsDetails;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class CoinsDetailsListRsp  extends BaseResponse {
    public List<CoinsDetails> data;
}
