package com.talmenia.net.model.index;

import com.talmenia.net.model.live.NearLive;

/** 产品下的视频：字段与直播/回放相同 */
public class VideoByProductId extends NearLive {
}
