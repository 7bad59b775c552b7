// Stand-in for Tools of WilliamChart (com.db.chart, modified 2.x copy).
package com.db.chart.util;

import android.content.res.Resources;

public class Tools {

    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
