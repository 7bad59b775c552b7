/*
 * Keeps a static reference to the last push dialog shown, so it can be closed later from anywhere.
 */
package com.talmenia.app.util.otherutil;

import android.support.v4.app.FragmentActivity;

import com.talmenia.app.dialog.PushDialogFragment;
import com.talmenia.app.entity.JPush;

/**
 * 推送消息弹窗的显示与关闭，同一时间只保留一个。
 */
public class ShowAlertUtils {

    private static PushDialogFragment pushDialogFragment;

    public static void showPushDialogFragment(FragmentActivity activity, JPush jpush) {
        // The field is overwritten without dismissing a dialog it already held, so
        // dismissPushDialogFragment reaches only the most recently shown one.
        pushDialogFragment = PushDialogFragment.newInstance(jpush);
        pushDialogFragment.show(activity.getSupportFragmentManager(), "PushDialogFragment");
    }

    public static void dismissPushDialogFragment() {
        if (pushDialogFragment != null) {
            // isAdded skips a fragment that is not attached. dismissAllowingStateLoss works even
            // after the activity has saved its state, and the reference is cleared in either case.
            if (pushDialogFragment.isAdded()) {
                pushDialogFragment.dismissAllowingStateLoss();
            }
            pushDialogFragment = null;
        }
    }
}
