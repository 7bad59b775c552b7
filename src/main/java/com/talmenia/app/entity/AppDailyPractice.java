/*
 * Pairs a daily practice set with a state, of which only 1, done, is documented.
 */
package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 每日一练
 */
public class AppDailyPractice implements Serializable {
    private Integer state; // 1:已完成
    private AppDailyPracticeSet appDailyPracticeSet;

    public Integer getState() {
        return state;
    }

    public AppDailyPracticeSet getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }

}
