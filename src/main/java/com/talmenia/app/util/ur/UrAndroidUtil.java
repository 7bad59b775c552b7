/*
 * Sends the user to login through the home screen: CLEAR_TOP with SINGLE_TOP reuses an existing
 * home instance in the task and removes the activities above it, and the calling activity then
 * finishes itself.
 */
package com.talmenia.app.util.ur;

import android.app.Activity;
import android.content.Intent;

import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;

public class UrAndroidUtil {

    /**
     * 回到主页并由主页打开登录页（HomeMainActivity 收到 IntentType=login 后打开登录页并关闭自己）
     */
    public static void goToLogin(Activity activity) {
        Intent intent = new Intent(activity, HomeMainActivity_.class);
        intent.putExtra("IntentType", "login");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
