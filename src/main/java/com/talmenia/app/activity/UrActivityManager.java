/*
 * Tracks live activities through application lifecycle callbacks: each created activity is
 * appended, each destroyed one removed, and finishActivity closes those matching a class. Only the
 * create and destroy events change the list.
 */
package com.talmenia.app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talmenia.app.DemoApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity（通过 ActivityLifecycleCallbacks，第一次 getInstance 时注册），
 * 可按类关闭。要记录全部 Activity，须在 Application.onCreate 中先调用一次 getInstance()。
 */
public class UrActivityManager implements Application.ActivityLifecycleCallbacks {

    private static UrActivityManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    private UrActivityManager() {
    }

    public static UrActivityManager getInstance() {
        if (instance == null) {
            instance = new UrActivityManager();
            // Depends on DemoApplication.getInstance() being set already, which
            // DemoApplication.onCreate does before calling here.
            DemoApplication.getInstance().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * 关闭所有 cls 类（含子类，如 AndroidAnnotations 生成的 X_）的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so changes to the list during the loop cannot throw
        // ConcurrentModificationException; finish only asks the activity to close, and its later
        // destroy callback removes it.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (cls.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing here drops the reference, so finished activities are not held by this list.
        activities.remove(activity);
    }
}
