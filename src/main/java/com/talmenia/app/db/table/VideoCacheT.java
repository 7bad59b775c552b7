/*
 * Serves two roles for the VideoCacheT table. Its static constants give the table name and the
 * column names used in DBHelper's SQL, and its instance fields hold one row's values, each field
 * named exactly like its column string. Reading or writing a row means pairing these constants
 * with the matching fields, since the class does no mapping itself.
 */
package com.talmenia.app.db.table;

public class VideoCacheT{
    /**
     * This must differ from XrsVideoCacheT.TABLE, because DBHelper creates this table by replacing
     * that name inside one CREATE statement.
     */
    public final static String TABLE = "VideoCacheT";
    /**
     * DBHelper declares this INTEGER PRIMARY KEY AUTOINCREMENT, and no instance field holds it.
     */
    public final static String	ID					= "_id";

    /**
     * These column strings must stay identical to XrsVideoCacheT's, because DBHelper builds this
     * table from XrsVideoCacheT's names and swaps only the table name.
     */
    public final static String	COURSE_ID			= "course_id";
    public final static String	COURSE_NAME			= "course_name";
    public final static String	SUBJECT_ID			= "subject_id";
    public final static String	SUBJECT_NAME		= "subject_name";
    public final static String	SECTION_ID			= "section_id";
    public final static String	SECTION_NAME		= "section_name";
    public final static String	SECTION_TYPE		= "section_type";
    public final static String	SECTION_DOWN_URL	= "section_down_url";
    public final static String	SECTION_DOWN_STATUS	= "section_down_status";
    /**
     * The stored column is named section_paly_time as spelled, and changing the string would point
     * at a column that existing files do not have.
     */
    public final static String SECTION_PLAY_TIME   ="section_paly_time";
    public final static String SECTION_DOWN_OVER_URL ="section_down_over_url"; //下载完成的url
    /**
     * The schema declares this INTEGER, NOT NULL, default 0, while the matching field below is a
     * String.
     */
    public final static String SECTION_DOWN_FRAME_ID ="section_down_frame_id";
    public final static String ITEM_ID="item_id";

    /**
     * DBHelper's upgrade adds this column to this table for files below version 3. Duration and
     * the two courseware columns are added here for files below version 4.
     */
    public final static String KC_NAME ="kc_name";

    public final  static String PIC_URL="pic_url";
    public final  static String DURATION="duration";
    public final  static String COURSEWARE_URL="courseware_url";
    public final  static String COURSEWARE_URL_NAME="courseware_url_name";
    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public  String duration;
    public String getCourseware_url() {
        return courseware_url;
    }
    public void setCourseware_url(String courseware_url) {
        this.courseware_url = courseware_url;
    }
    public String courseware_url; //课件url
    public String getCourseware_url_name() {
        return courseware_url_name;
    }
    public void setCourseware_url_name(String courseware_url_name) {
        this.courseware_url_name = courseware_url_name;
    }
    public String courseware_url_name;
    /**
     * This is a boxed Integer, so null stands for an absent item id, and DBHelper creates item_id
     * as a nullable INTEGER.
     */
    public Integer getItem_id() {
        return item_id;
    }
    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }
    public  Integer  item_id;
    public String getKc_name() {
        return kc_name;
    }
    public void setKc_name(String kc_name) {
        this.kc_name = kc_name;
    }
    public String kc_name;
    public String getPic_url() {
        return pic_url;
    }
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    public String pic_url;
    public String section_down_frame_id;
    public String section_down_over_url;
    public String section_paly_time;
    public String section_down_status;
    public String section_down_url;
    public String section_type;
    public String section_name;
    /**
     * course_id, subject_id and section_id are Integer here although their columns are declared
     * VARCHAR NOT NULL. XrsVideoCacheT keeps the same three as String.
     */
    public Integer section_id;
    public String subject_name;
    public  Integer subject_id;
    public String course_name;
    public  Integer course_id;



    /**
     * These accessors only read or assign the public fields, with no checks, so null passes
     * through in both directions.
     */
    public Integer getCourse_id() {
        return course_id;
    }
    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }
    public String getCourse_name() {
        return course_name;
    }
    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }
    public Integer getSubject_id() {
        return subject_id;
    }
    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }
    public String getSubject_name() {
        return subject_name;
    }
    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
    public Integer getSection_id() {
        return section_id;
    }
    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }
    public String getSection_name() {
        return section_name;
    }
    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }
    public String getSection_type() {
        return section_type;
    }
    public void setSection_type(String section_type) {
        this.section_type = section_type;
    }
    public String getSection_down_url() {
        return section_down_url;
    }
    public void setSection_down_url(String section_down_url) {
        this.section_down_url = section_down_url;
    }
    public String getSection_down_status() {
        return section_down_status;
    }
    public void setSection_down_status(String section_down_status) {
        this.section_down_status = section_down_status;
    }
    public String getSection_paly_time() {
        return section_paly_time;
    }
    public void setSection_paly_time(String section_paly_time) {
        this.section_paly_time = section_paly_time;
    }
    public String getSection_down_over_url() {
        return section_down_over_url;
    }
    public void setSection_down_over_url(String section_down_over_url) {
        this.section_down_over_url = section_down_over_url;
    }
    public String getSection_down_frame_id() {
        return section_down_frame_id;
    }
    public void setSection_down_frame_id(String section_down_frame_id) {
        this.section_down_frame_id = section_down_frame_id;
    }

}
