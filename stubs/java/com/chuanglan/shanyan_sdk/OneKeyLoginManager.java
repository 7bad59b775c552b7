// Stand-in for the Shanyan one-tap sign-in SDK entry point: one-tap sign-in is not available here, LoginStart reports a failure.
package com.chuanglan.shanyan_sdk;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.OnClickFinishListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class OneKeyLoginManager {
    // Result code for a sign-in that failed (1000 is success, 1011 the user closing the page).
    public static final int CODE_FAILED = 1003;

    private static OneKeyLoginManager instance;

    private int timeOut;
    private OneKeyLoginListener oneKeyLoginListener;
    private OnClickFinishListener onClickFinishListener;
    // Custom views for the sign-in page, by their id string.
    private final Map<String, View> registerViews = new LinkedHashMap<String, View>();

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void setOneKeyLoginListener(int timeOut, OneKeyLoginListener listener) {
        this.timeOut = timeOut;
        this.oneKeyLoginListener = listener;
    }

    public void setAuthRegisterViewConfig(View view, String viewId, boolean finishOnClick) {
        registerViews.put(viewId, view);
    }

    public void setOnClickFinishListener(OnClickFinishListener listener) {
        this.onClickFinishListener = listener;
    }

    // No carrier sign-in page can be opened here, so the page never shows and the listener is told so.
    public void LoginStart() {
        if (oneKeyLoginListener != null) {
            oneKeyLoginListener.getPhoneCode(CODE_FAILED, "One-tap sign-in is not available here");
        }
    }
}
