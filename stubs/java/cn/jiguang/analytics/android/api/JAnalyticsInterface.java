// Stand-in for the JAnalytics SDK entry point (cn.jiguang.analytics.android.api.JAnalyticsInterface): no analytics service here, nothing is recorded.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, CountEvent event) {
    }
}
