/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, truncated to 28.
 */
package com.talmenia.app.util.otherutil;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp 转 px（按系统屏幕密度）
     */
    public static int dip2px(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
