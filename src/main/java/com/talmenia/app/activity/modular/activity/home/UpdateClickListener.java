/*
 * Holds the HomeMainActivity whose update check created it, and serves as the click listener
 * handed to the upgrade dialog.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Dialog;
import android.view.View;

import com.talmenia.app.enumValue.ClickFlagEnum;
import com.talmenia.app.listener.CommonOnDialogClickListener;

class UpdateClickListener implements CommonOnDialogClickListener {
  final HomeMainActivity activity;

  UpdateClickListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view, ClickFlagEnum clickFlagEnum, Dialog dialog) {

  }
}
