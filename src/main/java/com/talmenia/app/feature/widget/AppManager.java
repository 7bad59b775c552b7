/*
 * Process-wide singleton that keeps a stack of activities. addActivity pushes one, and
 * finishActivity removes it and closes it, routing RxBaseActivity instances through myFinish and
 * all others through finish.
 */
package com.talmenia.app.feature.widget;

import android.app.Activity;

import com.talmenia.app.feature.base.RxBaseActivity;

import java.util.Stack;

/**
 * RxBaseActivity 的栈管理：创建时加入，finish 时移出并真正关闭。
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并关闭。RxBaseActivity 的 finish() 会转到这里，所以对它调用 myFinish()（真正的 finish）。
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removal comes before closing, so the activity has already left the stack when it
            // finishes; a null argument does nothing.
            activityStack.remove(activity);
            if (activity instanceof RxBaseActivity) {
                ((RxBaseActivity<?>) activity).myFinish();
            } else {
                activity.finish();
            }
        }
    }
}
