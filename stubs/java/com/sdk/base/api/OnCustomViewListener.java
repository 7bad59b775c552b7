// Stand-in for the China Unicom one-tap sign-in SDK's click listener for custom views of its sign-in page.
package com.sdk.base.api;

import android.view.View;

import com.sdk.mobile.handler.UiOauthHandler;

public interface OnCustomViewListener {
    void onClick(View view, UiOauthHandler handler);
}
