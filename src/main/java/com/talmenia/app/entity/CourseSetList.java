/*
 * Tree node of subjects and material properties: each node carries a subcourse id and name, a
 * material property and its name, and child nodes of the same type. Every field has a getter and a
 * setter, so a caller can build or reshape the tree.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 科目/资料属性, childCourseSetList 为下级
 */
public class CourseSetList implements Serializable {
    /**
     * int, so a missing id reads as 0, not null.
     */
    private int subcourseId;
    private String subcourseName;
    private String materiaProper;
    private String materiaProperName;
    /**
     * Starts null until set or deserialized, so check it before iterating.
     */
    private List<CourseSetList> childCourseSetList;

    public int getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(int subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    public List<CourseSetList> getChildCourseSetList() {
        return childCourseSetList;
    }

    public void setChildCourseSetList(List<CourseSetList> childCourseSetList) {
        this.childCourseSetList = childCourseSetList;
    }
}
