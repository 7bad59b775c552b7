/*
 * Exam paper entity that Gson can serialise and that greenDAO can store through the two nested
 * PropertyConverter classes. One converter saves an embedded Paper as a JSON string, and the other
 * saves the list of question ids as a JSON array. Three getters supply defaults when a field is
 * null and write that default back into the field: an empty materiaProper, an answer time of 120,
 * and a state of -1. The question list, questionIdTypes and sj are not set by the full constructor
 * and are only reached through their own accessors.
 */
package com.talmenia.app.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 试卷
 */
public class Paper implements Serializable {

    private static final long serialVersionUID = 5584168352315710291L;
    private Long _id;

    // 试卷的id
    private Integer id;

    private String xrsid;

    private String xrscourseId;

    private String xrssubCourseId;
    private String xrspaperTypeId;

    public String getXrsid() {
        return xrsid;
    }

    public String getXrscourseId() {
        return xrscourseId;
    }

    public void setXrscourseId(String xrscourseId) {
        this.xrscourseId = xrscourseId;
    }

    public void setXrsid(String xrsid) {
        this.xrsid = xrsid;
    }

    public String getXrssubCourseId() {
        return xrssubCourseId;
    }

    public void setXrssubCourseId(String xrssubCourseId) {
        this.xrssubCourseId = xrssubCourseId;
    }

    public String getXrspaperTypeId() {
        return xrspaperTypeId;
    }

    public void setXrspaperTypeId(String xrspaperTypeId) {
        this.xrspaperTypeId = xrspaperTypeId;
    }

    private Integer sj;

    // 试卷所属科目id
    private Integer subCourseId;
    // 试卷名称
    private String paperName;
    // 试卷类型id
    private Integer paperTypeId;

    // 试卷所属年份
    private String year;
    // 试卷及格分数
    private Integer passingScore;
    // 试卷总分
    private Integer allScore;
    // 答题时间
    private Integer answerTime;
    // 做卷的学生总人数
    private Integer didUserCount;
    // 评论总人数
    private Integer commentedCount;
    // 试卷来源
    private String provider;

    // 试卷说明
    private String introduction;
    // 试卷状态
    private Integer state;

    private Integer tag;

    private String materiaProper;
    public String getMateriaProper() {
        // The empty string is stored back into the field, so after the first read the field stays
        // non-null, even for serialisation.
        if (materiaProper==null){
            materiaProper="";
        }
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    /**
     * Stores the embedded Paper as one JSON column and rebuilds it with Gson. A null value stays
     * null in both directions. Gson writes every non-static field it can reach, including the
     * question list and any nested paper.
     */
    public static class PaperTypeConverter implements PropertyConverter<Paper, String> {

        @Override
        public Paper convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, Paper.class);
        }

        @Override
        public String convertToDatabaseValue(Paper entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Package-private field that holds the embedded paper kept through PaperTypeConverter.
     */
    Paper paper;


    /**
     * Turns the question-id list into a JSON array string and back. The anonymous TypeToken keeps
     * the List<Integer> element type, which Gson needs to rebuild the list.
     */
    public static class QuestionIdsConverter implements PropertyConverter<List<Integer>, String> {
        @Override
        public List<Integer> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<Integer>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Integer> entityProperty) {
            // An empty list is stored as null, just like a null list, so it reads back as null
            // rather than as an empty list.
            if (entityProperty == null || entityProperty.isEmpty()) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    private List<Integer> questionIds;

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    /**
     * Returns the two-dimensional array itself, not a copy. Nothing in this class fills it in.
     */
    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    private Integer[][] questionIdTypes;

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    private List<QuestionLib> st_list;

    /**
     * Sets every persisted field, including the embedded paper. It leaves sj, st_list and
     * questionIdTypes null.
     */
    public Paper(Long _id, Integer id, String xrsid, String xrscourseId, Integer subCourseId,
                 String xrssubCourseId, String paperName, Integer paperTypeId, String xrspaperTypeId, String year,
                 Integer passingScore, Integer allScore, Integer answerTime, Integer didUserCount,
                 Integer commentedCount, String provider, String introduction, Integer state,
                 Integer tag, String materiaProper, List<Integer> questionIds, Paper paper) {
        this._id = _id;
        this.id = id;
        this.xrsid = xrsid;
        this.xrscourseId = xrscourseId;
        this.subCourseId = subCourseId;
        this.xrssubCourseId = xrssubCourseId;
        this.paperName = paperName;
        this.paperTypeId = paperTypeId;
        this.xrspaperTypeId = xrspaperTypeId;
        this.year = year;
        this.passingScore = passingScore;
        this.allScore = allScore;
        this.answerTime = answerTime;
        this.didUserCount = didUserCount;
        this.commentedCount = commentedCount;
        this.provider = provider;
        this.introduction = introduction;
        this.state = state;
        this.tag = tag;
        this.materiaProper = materiaProper;
        this.questionIds = questionIds;
        this.paper = paper;
    }

    public Paper() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSj() {
        return sj;
    }

    public void setSj(Integer sj) {
        this.sj = sj;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public void setSubCourseId(Integer subCourseId) {
        this.subCourseId = subCourseId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public Integer getPaperTypeId() {
        return paperTypeId;
    }

    public void setPaperTypeId(Integer paperTypeId) {
        this.paperTypeId = paperTypeId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(Integer passingScore) {
        this.passingScore = passingScore;
    }

    public Integer getAllScore() {
        return allScore;
    }

    public void setAllScore(Integer allScore) {
        this.allScore = allScore;
    }

    public Integer getAnswerTime() {
        // A missing answer time becomes 120 and is stored back into the field. A later
        // setAnswerTime(null) brings this default back on the next read.
        if (answerTime == null) {
            answerTime = 120;
        }
        return answerTime;
    }

    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public Integer getDidUserCount() {
        return didUserCount;
    }

    public void setDidUserCount(Integer didUserCount) {
        this.didUserCount = didUserCount;
    }

    public Integer getCommentedCount() {
        return commentedCount;
    }

    public void setCommentedCount(Integer commentedCount) {
        this.commentedCount = commentedCount;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Integer getState() {
        // A missing state reads as -1 and is stored in the field, so callers never get null from
        // this getter.
        if (state == null)
            state = -1;
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * _id is a Long, separate from the Integer id, and the full constructor sets both.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public List<QuestionLib> getSt_list() {
        return st_list;
    }

    public void setSt_list(List<QuestionLib> st_list) {
        this.st_list = st_list;
    }

    public List<Integer> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<Integer> questionIds) {
        this.questionIds = questionIds;
    }

}
