// Stand-in for the Shanyan one-tap sign-in SDK's preference store.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public class AppSharePreferenceMgr {
    private static final String FILE_NAME = "shanyan_share_data";

    public static void put(Context context, String key, Object object) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(object)).apply();
    }
}
