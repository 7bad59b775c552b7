// Stand-in for the Shanyan one-tap sign-in SDK's request signer: HMAC-SHA256 with the app key over the fields sorted by name.
package com.chuanglan.shanyan_sdk.utils;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AbObtainUtil {
    // Fields with a null value are left out. An empty app key gives an empty sign.
    public static String getSign(Map<String, Object> params, String appKey) {
        if (AppStringUtils.isEmpty(appKey)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
            if (e.getValue() != null) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
