/*
 * Serializable course node that nests further CourseNew objects in subCourses, so the same type
 * describes both a course and its subjects. All fields are read-only here, and subCourses is null
 * when no list was filled.
 */
package com.talmenia.app.entity.question;

import java.io.Serializable;
import java.util.List;

/**
 * 课程及其科目
 */
public class CourseNew implements Serializable {
    private String name;
    private Integer subCourseId;
    private String subCourseName;
    private List<CourseNew> subCourses;

    public String getName() {
        return name;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public List<CourseNew> getSubCourses() {
        return subCourses;
    }

}
