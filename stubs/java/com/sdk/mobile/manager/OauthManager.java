// Stand-in for the China Unicom one-tap sign-in SDK's pre-initialisation: not available here, so it fails and no init key is ever valid.
package com.sdk.mobile.manager;

import android.content.Context;

import com.sdk.base.api.CallBack;

public class OauthManager {
    private static OauthManager instance;

    public static synchronized OauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new OauthManager();
        }
        return instance;
    }

    // Milliseconds the init key stays valid: none was ever issued here.
    public int checkInit(String initKey) {
        return 0;
    }

    public void preInit(int mode, int timeOut, CallBack<Object> callBack) {
        callBack.onFailed(-1, -1, "China Unicom one-tap sign-in is not available here");
    }
}
