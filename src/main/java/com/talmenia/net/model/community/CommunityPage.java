/*
 * A page of community posts, where each record reuses the comment fields of Discuss.RecordsBean
 * and adds counts, vote flags and attached media. Only the vote counts and the two vote flags have
 * setters, so they are the only fields that can change once the page is parsed.
 */
package com.talmenia.net.model.community;

import java.util.List;

/**
 * 社区动态分页
 */
public class CommunityPage {
    /**
     * Inside this file, RecordsBean refers to the nested subclass below, which shadows the
     * parent's name.
     */
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** 动态: 评论的字段, 加上评论数、点赞、点踩和图片视频 */
    public static class RecordsBean extends Discuss.RecordsBean {
        private String discussNum;
        /**
         * The counts are text, so a change means parsing, adjusting and writing the value back;
         * for example, "12" plus one vote is stored as "13".
         */
        private String pointNum;
        private String stepNum;
        private boolean isdidlike; // 已点赞
        private boolean isdept; // 已点踩
        private List<MediaModelsBean> mediaModels;

        public String getDiscussNum() {
            return discussNum;
        }

        public String getPointNum() {
            return pointNum;
        }

        public void setPointNum(String pointNum) {
            this.pointNum = pointNum;
        }

        public String getStepNum() {
            return stepNum;
        }

        public void setStepNum(String stepNum) {
            this.stepNum = stepNum;
        }

        public boolean isIsdidlike() {
            return isdidlike;
        }

        /**
         * Setting one flag leaves the other untouched, and nothing here keeps both from being
         * true.
         */
        public void setIsdidlike(boolean isdidlike) {
            this.isdidlike = isdidlike;
        }

        public boolean isIsdept() {
            return isdept;
        }

        public void setIsdept(boolean isdept) {
            this.isdept = isdept;
        }

        public List<MediaModelsBean> getMediaModels() {
            return mediaModels;
        }

        public static class MediaModelsBean {
            private String type;
            private String mediaUrl;
            private String thumbUrl;

            public String getType() {
                return type;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }
        }
    }
}
