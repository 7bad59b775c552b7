/*
 * Info-level logging gated by a build-time flag. When the flag is false Log is never called,
 * though the caller still builds the message string.
 */
package com.talmenia.app.util.otherutil;

import android.util.Log;

import com.talmenia.app.BuildConfig;

/**
 * 日志工具，只在 BuildConfig.LOG_DEBUG 为 true 时输出。
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, msg);
        }
    }
}
