package com.talmenia.net.model.index;

import java.util.List;

/**
 * 首页数据: 直播列表和课程列表
 */
public class IndexMessage {
    private List<AppVideoModelListBean> appVideoModelList;
    private List<AppProductModelListBean> appProductModelList;

    public List<AppVideoModelListBean> getAppVideoModelList() {
        return appVideoModelList;
    }

    public void setAppVideoModelList(List<AppVideoModelListBean> appVideoModelList) {
        this.appVideoModelList = appVideoModelList;
    }

    public List<AppProductModelListBean> getAppProductModelList() {
        return appProductModelList;
    }

    public void setAppProductModelList(List<AppProductModelListBean> appProductModelList) {
        this.appProductModelList = appProductModelList;
    }

    public static class AppProductModelListBean {
        private String id;
        private String productName;
        private String imgUrl;
        private String disPrice;
        private String config;
        private String bgUrl;
        private String bgCourseId;
        private String bgIsWill;
        private String bgType;
        private List<CourseChapterModelsBean> courseChapterModels;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDisPrice() {
            return disPrice;
        }

        public void setDisPrice(String disPrice) {
            this.disPrice = disPrice;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getBgCourseId() {
            return bgCourseId;
        }

        public void setBgCourseId(String bgCourseId) {
            this.bgCourseId = bgCourseId;
        }

        public String getBgIsWill() {
            return bgIsWill;
        }

        public void setBgIsWill(String bgIsWill) {
            this.bgIsWill = bgIsWill;
        }

        public String getBgType() {
            return bgType;
        }

        public void setBgType(String bgType) {
            this.bgType = bgType;
        }

        public List<CourseChapterModelsBean> getCourseChapterModels() {
            return courseChapterModels;
        }

        public void setCourseChapterModels(List<CourseChapterModelsBean> courseChapterModels) {
            this.courseChapterModels = courseChapterModels;
        }

        public static class CourseChapterModelsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class AppVideoModelListBean {
        private String id;
        private String title;
        private String type;
        private String state;
        private String subcourseId;
        private String courseChapterId;
        private String homeNo;
        private String teacher;
        private String introduction;
        private String thumbUrl;
        private String videoUrl;
        private String beginTime;
        private String playedCount;
        private String isFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSubcourseId() {
            return subcourseId;
        }

        public void setSubcourseId(String subcourseId) {
            this.subcourseId = subcourseId;
        }

        public String getCourseChapterId() {
            return courseChapterId;
        }

        public void setCourseChapterId(String courseChapterId) {
            this.courseChapterId = courseChapterId;
        }

        public String getHomeNo() {
            return homeNo;
        }

        public void setHomeNo(String homeNo) {
            this.homeNo = homeNo;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getPlayedCount() {
            return playedCount;
        }

        public void setPlayedCount(String playedCount) {
            this.playedCount = playedCount;
        }

        public String getIsFlag() {
            return isFlag;
        }

        public void setIsFlag(String isFlag) {
            this.isFlag = isFlag;
        }
    }
}
