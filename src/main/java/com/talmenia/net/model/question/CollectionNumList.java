/*
 * The collection count for one course: its id, its name and the count, with the count kept as a
 * string.
 */
package com.talmenia.net.model.question;

public class CollectionNumList {
    private String courseId;
    private String courseName;
    private String courseNum;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseNum() {
        return courseNum;
    }

}
