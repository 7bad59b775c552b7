/*
 * Hosts a push message dialog in a window without a title. It reads the JPush object from the
 * "jpush" extra, closes any push dialog fragment already showing, and shows a new one for it. On
 * back, a push of type 3 clears the account, posts an ISLOGIN event on EventBus and opens the home
 * screen.
 */
package com.talmenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.entity.JPush;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.ShowAlertUtils;

import org.greenrobot.eventbus.EventBus;

public class PushDialogActivity extends FragmentActivity {

    private JPush jpush;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.push_dialog_ac);

        jpush = (JPush) this.getIntent().getSerializableExtra("jpush");

        ShowAlertUtils.dismissPushDialogFragment();
        ShowAlertUtils.showPushDialogFragment(PushDialogActivity.this, jpush);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A missing push or a null type skips the logout, so back only closes the screen.
        if (jpush != null && jpush.getType() != null && jpush.getType().equals(3)) {
            DemoApplication.getInstance().setAccount(null);
            EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
            Intent intent = new Intent();
            intent.setClass(PushDialogActivity.this, HomeMainActivity_.class);
            startActivity(intent);
        }
    }



}
