/*
 * Extends CourseDetail, so one parse fills both the inherited product fields and the price, hours,
 * validity, summary and teacher list added here, all as strings.
 */
package com.talmenia.net.model.index;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class Courseentity extends CourseDetail implements Serializable {
    /**
     * price is separate from the inherited disPrice; the class neither compares them nor derives
     * one from the other.
     */
    private String price;
    private String classHour;
    private String validityDay;
    private String summary;
    private List<ProductTeacherModelListBean> productTeacherModelList;

    public String getPrice() {
        return price;
    }

    public String getClassHour() {
        return classHour;
    }

    public String getValidityDay() {
        return validityDay;
    }

    public String getSummary() {
        return summary;
    }

    public List<ProductTeacherModelListBean> getProductTeacherModelList() {
        return productTeacherModelList;
    }

    /**
     * This class is Serializable too, so the teacher list does not stop the whole detail from
     * being serialized.
     */
    public static class ProductTeacherModelListBean implements Serializable {
        private String teacherName;
        private String introduce;
        private String adImgUrl;

        public String getTeacherName() {
            return teacherName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getAdImgUrl() {
            return adImgUrl;
        }

    }
}
