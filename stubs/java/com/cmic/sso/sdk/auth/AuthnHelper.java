// Stand-in for the China Mobile one-tap sign-in SDK: not available here, every request reports a failure without a token.
package com.cmic.sso.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public void loginAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(unavailable());
    }

    public void getPhoneInfo(String appId, String appKey, long timeOut, TokenListener listener) {
        listener.onGetTokenComplete(unavailable());
    }

    private static JSONObject unavailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "-1");
            result.put("desc", "China Mobile one-tap sign-in is not available here");
        } catch (JSONException e) {
            // keys and values are plain strings
        }
        return result;
    }
}
