/*
 * Shows a splash logo loaded with Glide, then after a 1.5 second delay opens the home screen and
 * finishes itself. The delay runs through a Handler message posted in onCreate, and onDestroy
 * drops any pending message so the home screen is not launched once the splash is gone.
 */
package com.talmenia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.util.otherutil.BcdStatic;

public class AppLogoActivity extends Activity {

    private ImageView mIgvSplashLogo;

    /**
     * Any message opens the home screen with the application's getXRSDeftCourse value as the
     * oneSelectCouseid extra, then finishes so back does not return here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLogoActivity.this.startActivity(new Intent(AppLogoActivity.this, HomeMainActivity_.class)
                    .putExtra("oneSelectCouseid", DemoApplication.getInstance().getXRSDeftCourse()));
            AppLogoActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_logo);

        mIgvSplashLogo = (ImageView) findViewById(R.id.igv_splash_logo);

        // Where the base's "/" meets a logo path that starts with "/", the two become a single "/".
        String logoLink = DemoApplication.getInstance().getAppConfig().getLogoLink();
        // For example, a base ending in "/" and a logo path "/a.png" give the base plus "a.png"; a
        // base without a trailing slash gets the path appended unchanged.
        String replace = BcdStatic.URL_UrlitemImgs + (BcdStatic.URL_UrlitemImgs.endsWith("/") ? logoLink.replaceFirst("^/", "") : logoLink);
        Glide.with(this).load(replace).into(mIgvSplashLogo);
        // The delay starts at creation and does not wait for the logo to finish loading.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        // Without this, leaving during the splash would still fire the delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
