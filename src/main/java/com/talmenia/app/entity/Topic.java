/*
 * Extends Reply with a title and a read-only list of Reply objects answering it.
 */
package com.talmenia.app.entity;

import java.util.List;

/**
 * 问答: 回复的字段, 加上标题和回复列表
 */
public class Topic extends Reply {
    private String title;
    private List<Reply> askUserReplyList;

    public String getTitle() {
        return title;
    }

    public List<Reply> getAskUserReplyList() {
        return askUserReplyList;
    }

}
