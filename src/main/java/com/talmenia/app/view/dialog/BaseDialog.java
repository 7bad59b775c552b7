/*
 * Dialog base that either inflates a layout resource or takes a ready view; both paths turn off
 * dismissal by touching outside the window.
 */
package com.talmenia.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Requires an Activity context, since the cast below fails for any other Context; the window
     * is then sized to 80% of the default display width, e.g. 1080 px becomes 864.
     */
    public BaseDialog(Context context, int themeResId, View view) {
        super(context, themeResId);
        setContentView(view);

        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(false);
    }
}
