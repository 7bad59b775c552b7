// Stand-in for the Shanyan one-tap sign-in SDK's launcher of its sign-in page: that page is not available here, so the login ends in failure.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.LoginTool;

public class AbActivityUtils {
    public static void startShanYanOneKeyActivity(Context context, String accessCode, String number) {
        LoginTool.getInstance().LoginFailEnd(1003, "The one-tap sign-in page is not available here");
    }
}
