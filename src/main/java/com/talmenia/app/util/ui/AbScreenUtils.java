/*
 * Static screen helpers that read the screen height from the resources' display metrics and show a
 * short toast.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class AbScreenUtils {

    /**
     * 屏幕高度；isDp 为 true 时返回 dp，否则返回 px
     */
    public static int getScreenHeight(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        if (isDp) {
            // The cast truncates: 1920 px at density 3.0 gives 640 dp, and 1000 px at 2.75 gives
            // 363.
            height = (int) (height / dm.density);
        }
        return height;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
