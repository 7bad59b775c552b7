/*
 * Product fields shared by the course models: IndexMessage's product items, Courseentity and
 * UserCourseList all extend this class. Every value is a String, prices included, so disPrice
 * needs parsing before any arithmetic. The class and its chapter type are both Serializable, so a
 * detail can be passed as one Intent extra.
 */
package com.talmenia.net.model.index;

import com.talmenia.net.model.question.QuestionChapter;

import java.io.Serializable;
import java.util.List;

public class CourseDetail implements Serializable {
    private String id;
    private String productName;
    private String imgUrl;
    private String disPrice;
    private String config;
    private String bgUrl;
    private String bgCourseId;
    private String bgIsWill;
    private String bgType;
    /**
     * Chapter entries add nothing to QuestionChapter, so each one carries only an id and a name.
     */
    private List<CourseChapterModelsBean> courseChapterModels;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public String getConfig() {
        return config;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBgCourseId() {
        return bgCourseId;
    }

    public String getBgIsWill() {
        return bgIsWill;
    }

    public String getBgType() {
        return bgType;
    }

    public List<CourseChapterModelsBean> getCourseChapterModels() {
        return courseChapterModels;
    }

    /** 课程的章节 */
    public static class CourseChapterModelsBean extends QuestionChapter {
    }
}
