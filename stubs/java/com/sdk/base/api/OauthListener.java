// Stand-in for the China Unicom one-tap sign-in SDK's sign-in page listener.
package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiOauthHandler;

public interface OauthListener {
    void onFailed(OauthResultMode result, UiOauthHandler handler);

    void onSuccess(OauthResultMode result, UiOauthHandler handler);
}
