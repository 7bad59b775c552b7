/*
 * Response whose data is one Discuss object, with the inherited status fields.
 */
package com.talmenia.net.response.communityResponse;

import com.talmenia.net.model.community.Discuss;
import com.talmenia.net.response.base.BaseResponse;

public class DiscussListResponse extends BaseResponse{
    public  Discuss data;

}
