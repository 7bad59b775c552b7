/*
 * Node of a course tree: childrens and chapters hold nested Course objects, videos the lessons,
 * and questionIdTypes the question ids by type, with collect and wrong counts. The constructors
 * build partial nodes from an id, an id and name, or an id and parent id, and every other field
 * starts null. Most fields have setters, so a caller can fill in a node after parsing.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程/科目/章节树 (旧接口)
 */
public class Course implements Serializable {
    private Integer id;
    private Integer pid;
    private String name;
    private String shortName;
    private Integer level;
    private List<Course> childrens;
    private List<Course> chapters;
    private List<Video> videos;
    /**
     * Rows can differ in length, so check each row's length before indexing.
     */
    private Integer[][] questionIdTypes; // 各题型的题目id
    private Integer collectNum;
    private Integer wrongNum;

    public Course() {
    }

    public Course(Integer id) {
        this.id = id;
    }

    public Course(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Sets only id and pid; name stays null until setName is called.
     */
    public Course(Integer id, Integer pid) {
        this.id = id;
        this.pid = pid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<Course> getChildrens() {
        return childrens;
    }

    public void setChapters(List<Course> chapters) {
        this.chapters = chapters;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    /**
     * Stores the array reference as given, so later changes by the caller show through
     * getQuestionIdTypes.
     */
    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public Integer getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(Integer wrongNum) {
        this.wrongNum = wrongNum;
    }
}
