/*
 * A page of comments: records holds the page content and total holds a count kept as text. Its
 * RecordsBean is also the base of CommunityPage.RecordsBean, so a field added here appears in
 * community posts too.
 */
package com.talmenia.net.model.community;

import java.util.List;

/**
 * 评论分页
 */
public class Discuss {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean {
        private String id;
        private String userId;
        private String nickName;
        private String pictureUrl;
        private String content;
        /**
         * createTime is raw text and must be parsed before dates are compared.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
