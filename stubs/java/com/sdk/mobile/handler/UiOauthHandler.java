// Stand-in for the China Unicom one-tap sign-in SDK's handle on its sign-in page.
package com.sdk.mobile.handler;

public interface UiOauthHandler {
    void finish();

    void disMiss();
}
