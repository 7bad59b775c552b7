/*
 * Unix time in whole seconds. The integer division drops the milliseconds, so 1999 ms gives 1.
 */
package com.talmenia.app.util.otherutil;

public class TimeUtil {

    /**
     * 当前时间（秒）
     */
    public static long secondTimeToNow() {
        return System.currentTimeMillis() / 1000;
    }
}
