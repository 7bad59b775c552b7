/*
 * Response whose data field holds a list of NearLive items beside the base fields.
 */
package com.talmenia.net.response.LIveResponse;

import com.talmenia.net.model.live.NearLive;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class NearLiveRespnse extends BaseResponse {

    public List<NearLive> data;


}
