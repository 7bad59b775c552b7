// Stand-in for the Shanyan one-tap sign-in SDK's string helper.
package com.chuanglan.shanyan_sdk.utils;

public class AppStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
