/*
 * Callback for a dialog click, receiving the clicked view, a ClickFlagEnum value and the Dialog
 * instance.
 */
package com.talmenia.app.listener;

import android.app.Dialog;
import android.view.View;

import com.talmenia.app.enumValue.ClickFlagEnum;

/**
 * 通用弹窗点击回调
 */
public interface CommonOnDialogClickListener {
    void onClick(View view, ClickFlagEnum clickFlagEnum, Dialog dialog);
}
