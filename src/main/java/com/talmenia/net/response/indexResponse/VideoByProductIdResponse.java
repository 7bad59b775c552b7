/*
 * Response whose data is a list of VideoByProductId items, alongside message, rel and status.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.VideoByProductId;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

/**
 * 根据课程 ID 获得视频列表数据
 */
public class VideoByProductIdResponse extends BaseResponse {

    public List<VideoByProductId> data;
}
