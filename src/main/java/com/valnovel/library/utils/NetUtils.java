package com.valnovel.library.utils;

import android.content.Context;

public class NetUtils {

    /**
     * sp to px with the user's font scale, rounded, e.g. 80 sp at scale 2.0 gives 160 px.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
