// Stand-in for StringUtils of the UTDID SDK (com.ta.utdid2.android.utils).
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
