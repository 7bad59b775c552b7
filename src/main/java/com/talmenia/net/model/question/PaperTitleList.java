/*
 * One exam paper in a list, with its course, type, year, level, exam time, scores, attempt count
 * and introduction, all as getter-only strings.
 */
package com.talmenia.net.model.question;

public class PaperTitleList {
    private String id;
    private String courseId;
    private String paperName;
    private String paperType;
    private String year;
    private String level;
    private String examTime;
    /**
     * allScore and passScore are text, so values such as "100" and "60" must be parsed before a
     * result can be checked against the pass mark.
     */
    private String allScore;
    private String passScore;
    private String didCount;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getYear() {
        return year;
    }

    public String getLevel() {
        return level;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getAllScore() {
        return allScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public String getDidCount() {
        return didCount;
    }

    public String getIntroduction() {
        return introduction;
    }

}
