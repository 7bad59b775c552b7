// Stand-in for LogUtil of the TalkFun live SDK (com.talkfun.utils).
package com.talkfun.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
