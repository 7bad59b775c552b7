// Stand-in for the Shanyan one-tap sign-in SDK's handle on the China Telecom sign-in page.
package com.chuanglan.shanyan_sdk.listener;

public interface CtOauthHandler {
    void finish();
}
