/*
 * Wraps a list of Course trees in one object; setCourses keeps the given list without copying.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

public class CourseList implements Serializable {
    private List<Course> courses;

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }
}
