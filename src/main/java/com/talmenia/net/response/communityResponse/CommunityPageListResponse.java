/*
 * Response whose data holds a single CommunityPage object, plus the inherited message, rel and
 * status.
 */
package com.talmenia.net.response.communityResponse;

import com.talmenia.net.model.community.CommunityPage;
import com.talmenia.net.response.base.BaseResponse;

public class CommunityPageListResponse extends BaseResponse {

    public CommunityPage data;


}
