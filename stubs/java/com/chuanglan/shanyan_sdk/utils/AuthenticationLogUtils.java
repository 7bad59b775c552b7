// Stand-in for the Shanyan one-tap sign-in SDK's logger.
package com.chuanglan.shanyan_sdk.utils;

import android.util.Log;

public class AuthenticationLogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
