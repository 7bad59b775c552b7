/*
 * productId is a separate field from the inherited id, so the two values can differ.
 */
package com.talmenia.net.model.personal;

import com.talmenia.net.model.index.CourseDetail;

/** 我的课程: 课程详情的字段, 以 productId 标识商品 */
public class UserCourseList extends CourseDetail {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
