// Stand-in for the Shanyan one-tap sign-in SDK's id and time helper.
package com.chuanglan.shanyan_sdk.utils;

import java.util.UUID;

public class AbUniqueCodeUtil {
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    // Current time in milliseconds, as text.
    public static String getNetworkTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
