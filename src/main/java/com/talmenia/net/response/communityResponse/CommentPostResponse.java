/*
 * Response whose data field holds one CommentPost, beside BaseResponse's message, rel and status.
 */
package com.talmenia.net.response.communityResponse;

import com.talmenia.net.model.community.CommentPost;
import com.talmenia.net.response.base.BaseResponse;

public class CommentPostResponse  extends BaseResponse {
    public CommentPost data;
}
