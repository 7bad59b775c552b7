/*
 * Read-only response for a comment list. VBean holds a total, a score string, per-rating counts
 * and a list of comments, and each comment carries its author and the AppComment objects attached
 * to it. Only the per-rating list, each count's number, and a comment's diggUp and zan have
 * setters, so those are the only parts that can change after the response is filled.
 */
package com.talmenia.app.feature.data;

import com.talmenia.app.entity.AppComment;

import java.util.List;

/**
 * 课程评论列表
 */
public class CommentListRsBean {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean {
        private int total;
        /**
         * scort is text, so any numeric use needs parsing first.
         */
        private String scort;
        private List<NumberBean> number; // 各星级人数
        private List<AppCommentsListBean> appCommentsList;

        public int getTotal() {
            return total;
        }

        public String getScort() {
            return scort;
        }

        public List<NumberBean> getNumber() {
            return number;
        }

        /**
         * Replaces the whole list reference; the caller's list is stored, not copied.
         */
        public void setNumber(List<NumberBean> number) {
            this.number = number;
        }

        public List<AppCommentsListBean> getAppCommentsList() {
            return appCommentsList;
        }

        public static class NumberBean {
            /**
             * The count is kept as a String, so it must be parsed before it is compared or summed.
             */
            private String number;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        public static class AppCommentsListBean {
            private int id;
            private String content;
            private int score;
            /**
             * Boxed and may be null, so unboxing it to add or subtract would throw a
             * NullPointerException.
             */
            private Integer diggUp;
            private String recordTime;
            /**
             * zan and diggUp each have their own setter and nothing here ties them together, so
             * updating one leaves the other unchanged.
             */
            private boolean zan;
            private UserBean user;
            /**
             * AppComment objects from the entity package; the list is null when it was never
             * filled.
             */
            private List<AppComment> toAppComment;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public Integer getDiggUp() {
                return diggUp;
            }

            public void setDiggUp(Integer diggUp) {
                this.diggUp = diggUp;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public boolean isZan() {
                return zan;
            }

            public void setZan(boolean zan) {
                this.zan = zan;
            }

            public UserBean getUser() {
                return user;
            }

            public List<AppComment> getToAppComment() {
                return toAppComment;
            }

            /**
             * Author details of one comment: a nickname and a small image URL, both read-only.
             */
            public static class UserBean {
                private String nickName;
                private String smalImageUrl;

                public String getNickName() {
                    return nickName;
                }

                public String getSmalImageUrl() {
                    return smalImageUrl;
                }

            }
        }
    }
}
