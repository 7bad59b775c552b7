// Stand-in for the Shanyan one-tap sign-in SDK's listener for taps on custom views of the sign-in page.
package com.chuanglan.shanyan_sdk.listener;

import android.view.View;

public interface OnClickFinishListener {
    void onClick(View view, String viewId);
}
