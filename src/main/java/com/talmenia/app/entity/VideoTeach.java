/*
 * Serializable live-class record whose fields all have getters only, so nothing in this class
 * assigns them.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 直播课
 */
public class VideoTeach implements Serializable {
    private Integer id;
    private Integer courseId;
    private String title;
    private String roomId;
    private String teacherName;
    private String teacherPic;
    /**
     * bTime and eTime are plain strings, read through getbTime and geteTime; no parsing happens
     * here.
     */
    private String bTime;
    private String eTime;
    /**
     * Boxed, so a missing state reads null, which is none of the listed values.
     */
    private Integer state; // 1:预约中 2:直播中 3:已结束
    /**
     * Primitive, so an unset value reads 0 rather than null.
     */
    private int xkwMoney;

    public Integer getId() {
        return id;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getbTime() {
        return bTime;
    }

    public String geteTime() {
        return eTime;
    }

    public Integer getState() {
        return state;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

}
