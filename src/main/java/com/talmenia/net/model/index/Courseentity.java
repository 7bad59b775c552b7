package com.talmenia.net.model.index;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class Courseentity implements Serializable {
    private String id;
    private String productName;
    private String imgUrl;
    private String price;
    private String disPrice;
    private String config;
    private String classHour;
    private String validityDay;
    private String summary;
    private List<ProductTeacherModelListBean> productTeacherModelList;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getClassHour() {
        return classHour;
    }

    public void setClassHour(String classHour) {
        this.classHour = classHour;
    }

    public String getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(String validityDay) {
        this.validityDay = validityDay;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<ProductTeacherModelListBean> getProductTeacherModelList() {
        return productTeacherModelList;
    }

    public void setProductTeacherModelList(List<ProductTeacherModelListBean> productTeacherModelList) {
        this.productTeacherModelList = productTeacherModelList;
    }

    public static class ProductTeacherModelListBean implements Serializable {
        private String teacherName;
        private String introduce;
        private String adImgUrl;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getAdImgUrl() {
            return adImgUrl;
        }

        public void setAdImgUrl(String adImgUrl) {
            this.adImgUrl = adImgUrl;
        }
    }
}
