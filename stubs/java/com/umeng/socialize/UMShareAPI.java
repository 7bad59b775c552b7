// Stand-in for the Umeng share SDK entry point (com.umeng.socialize.UMShareAPI): shares go to the platform's client app on the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {
    /** Request code a share starts the client with; its answer comes back through onActivityResult. */
    static final int REQUEST_SHARE = 10103;

    private static UMShareAPI instance;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextUtil.setContext(context.getApplicationContext());
        return instance;
    }

    /** The package of the app that shares to the platform. */
    static String clientOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.eg.android.AlipayGphone";
        }
    }

    /** Keeps the listener of the share that is waiting for its client's answer. */
    void await(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    // The client's answer goes to the listener of the share that started it: OK is shared, anything else cancelled.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || listener == null) {
            return;
        }
        UMShareListener answered = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            answered.onResult(platform);
        } else {
            answered.onCancel(platform);
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(clientOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
