/*
 * Keeps at most one loading dialog app-wide in a static field. Each show call first dismisses and
 * drops any dialog still held, then creates, animates and shows a new one for the given activity,
 * and dismissLoadingDialog closes and clears it.
 */
package com.talmenia.app.util.otherutil;

import android.app.Activity;

import com.talmenia.app.view.dialog.LoadingDialog;

/**
 * 类名：DialogUtil<br/>
 * 功能：Dialog管理类<br/>
 */
public class DialogUtil {
    public static LoadingDialog mDialog;

    /**
     * 显示进度框
     *
     * @param activity 当前Activity
     */
    public static void showLoadingDialog(Activity activity) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new LoadingDialog(activity);
        mDialog.showAnimation();
        mDialog.show();
    }

    /**
     * 显示带文字的进度框
     *
     * @param activity 当前Activity
     * @param message  提示文字
     */
    public static void showLoadingDialog(Activity activity, String message) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new LoadingDialog(activity);
        mDialog.showAnimation();
        // The message is set before show so that the dialog appears with its text already in
        // place.
        mDialog.setMessage(message);
        mDialog.show();
    }

    public static void dismissLoadingDialog() {
        // The null check makes repeated dismiss calls harmless.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}//--end 类结束
