// Stand-in for the China Unicom one-tap sign-in SDK's sign-in page: not available here, every request reports a failure.
package com.sdk.mobile.manager;

import android.content.Context;

import com.sdk.base.api.OauthListener;
import com.sdk.base.framework.bean.OauthResultMode;

public class UiOauthManager {
    private static UiOauthManager instance;

    public static synchronized UiOauthManager getInstance(Context context) {
        return getInstance();
    }

    public static synchronized UiOauthManager getInstance() {
        if (instance == null) {
            instance = new UiOauthManager();
        }
        return instance;
    }

    public void preOpenOauthActivityForCode(String initKey, UiConfig config, OauthListener listener) {
        // The handler passed to onFailed is null here, so a listener must not call finish or
        // disMiss on it; unlike the real SDK, no sign-in page is ever opened.
        listener.onFailed(unavailable(), null);
    }

    public void openOauthActivityForCode(UiConfig config, OauthListener listener) {
        listener.onFailed(unavailable(), null);
    }

    private static OauthResultMode unavailable() {
        return new OauthResultMode(-1, -1, "China Unicom one-tap sign-in is not available here", null, null);
    }
}
