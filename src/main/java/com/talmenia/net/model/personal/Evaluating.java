/*
 * Holds an evaluation result: an overall correct rate, a month-day rate, and a list of score
 * entries keyed by user, subcourse, chapter and month-day, each with its own rate. All rates are
 * kept as strings. The class has only getters and setters, except that getCorrectRate substitutes
 * a default.
 */
package com.talmenia.net.model.personal;

import android.text.TextUtils;

import java.util.List;

public class Evaluating{

    private String correctRate;//正确率=正确个数/总个数
    /**
     * Unlike correctRate, this has no fallback and is null when never set.
     */
    private String monthDayCorrectRate;
    /**
     * Null until set; there is no empty-list default.
     */
    private List<ColligationScoreLogModelListBean> colligationScoreLogModelList;

    /**
     * TextUtils.isEmpty is true for null and for an empty string. In either case the field is
     * overwritten with "0" before it is returned, so this getter changes state and later reads of
     * the field also see "0".
     */
    public String getCorrectRate() {
        if (TextUtils.isEmpty(correctRate)) {
            correctRate = "0";
        }
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getMonthDayCorrectRate() {
        return monthDayCorrectRate;
    }

    public void setMonthDayCorrectRate(String monthDayCorrectRate) {
        this.monthDayCorrectRate = monthDayCorrectRate;
    }

    public List<ColligationScoreLogModelListBean> getColligationScoreLogModelList() {
        return colligationScoreLogModelList;
    }

    public void setColligationScoreLogModelList(List<ColligationScoreLogModelListBean> colligationScoreLogModelList) {
        this.colligationScoreLogModelList = colligationScoreLogModelList;
    }

    /**
     * One score log entry. Its correctRate has no "0" fallback, so the getter may return null or
     * empty.
     */
    public static class ColligationScoreLogModelListBean {
        /**
         * 用户id
         */
        private String userId;
        /**
         * 科目id
         */
        private String subcourseId;
        /**
         * 章节id
         */
        private String chapterId;
        /**
         * 月份-日
         */
        private String monthDay;
        /**
         * 正确率=正确个数/总个数
         */
        private String correctRate;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSubcourseId() {
            return subcourseId;
        }

        public void setSubcourseId(String subcourseId) {
            this.subcourseId = subcourseId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }
    }
}
