/*
 * Button callback for UrAlertDialog, passing a DialogEnum value and the dialog that was clicked.
 */
package com.talmenia.app.listener;

import com.talmenia.app.enumValue.DialogEnum;
import com.talmenia.app.view.dialog.UrAlertDialog;

/**
 * UrAlertDialog 按钮点击回调
 */
public interface OnDialogClickListener {
    void onClick(DialogEnum dialogEnum, UrAlertDialog dialog);
}
