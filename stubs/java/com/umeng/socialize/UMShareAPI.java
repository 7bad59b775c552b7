// Stand-in for the Umeng share SDK entry point (com.umeng.socialize.UMShareAPI): no sharing host here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextUtil.setContext(context.getApplicationContext());
        return instance;
    }

    // No share client is ever started here, so no result comes back to hand on.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // No share client can be reached from here.
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
