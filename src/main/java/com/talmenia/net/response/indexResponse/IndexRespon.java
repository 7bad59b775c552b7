/*
 * Response holding a single IndexMessage in data, plus the base fields.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.response.base.BaseResponse;

public class IndexRespon extends BaseResponse {

    public IndexMessage data;
}
