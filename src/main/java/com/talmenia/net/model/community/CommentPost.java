/*
 * Read-only reply to an upload: a list with one URL per uploaded file and a single thumbnail URL.
 */
package com.talmenia.net.model.community;

import java.util.List;

/**
 * 上传图片/视频后返回的地址
 */
public class CommentPost {
    private List<String> mediaUrls;
    private String thumbUrl;

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

}
