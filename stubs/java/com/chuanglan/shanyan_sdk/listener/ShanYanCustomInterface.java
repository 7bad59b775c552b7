// Stand-in for the Shanyan one-tap sign-in SDK's click listener for custom views of the China Telecom sign-in page.
package com.chuanglan.shanyan_sdk.listener;

import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(View view, CtOauthHandler handler);
}
