package com.talmenia.net.model.index;

import com.talmenia.net.model.live.NearLive;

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

    public static class AppVideoModelListBean extends NearLive {
    }
}
