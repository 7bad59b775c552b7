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

    public void setState(Integer state) {
        this.state = state;
    }

    public AppDailyPracticeSet getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }

    public void setAppDailyPracticeSet(AppDailyPracticeSet appDailyPracticeSet) {
        this.appDailyPracticeSet = appDailyPracticeSet;
    }
}
