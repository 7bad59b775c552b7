package com.talmenia.net.model.community;

import java.util.List;

/**
 * 社区动态分页
 */
public class CommunityPage {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class RecordsBean {
        private String id;
        private String nickName;
        private String pictureUrl;
        private String content;
        private String createTime;
        private String discussNum;
        private String pointNum;
        private String stepNum;
        private boolean isdidlike; // 已点赞
        private boolean isdept; // 已点踩
        private List<MediaModelsBean> mediaModels;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiscussNum() {
            return discussNum;
        }

        public void setDiscussNum(String discussNum) {
            this.discussNum = discussNum;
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

        public void setMediaModels(List<MediaModelsBean> mediaModels) {
            this.mediaModels = mediaModels;
        }

        public static class MediaModelsBean {
            private String type;
            private String mediaUrl;
            private String thumbUrl;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            public void setMediaUrl(String mediaUrl) {
                this.mediaUrl = mediaUrl;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }
        }
    }
}
