// Stand-in for the Umeng share SDK's ShareAction: share() hands the link to the platform's client app, whose answer reaches the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private UMImage extra;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withExtra(UMImage extra) {
        this.extra = extra;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        // Only a plain-text send intent reaches the client, and the image set by withExtra is
        // never attached; the real Umeng SDK passes it on to the platform's share.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(UMShareAPI.clientOf(platform));
        if (media != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, media != null && media.toUrl() != null ? media.toUrl() : text);
        UMShareAPI api = UMShareAPI.get(activity);
        api.await(platform, callback);
        try {
            activity.startActivityForResult(send, UMShareAPI.REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            api.await(platform, null);
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
