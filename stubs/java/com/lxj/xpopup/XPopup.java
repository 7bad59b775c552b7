// Stand-in for XPopup of the XPopup library (com.lxj.xpopup, 1.x): shows a popup view over the activity.
package com.lxj.xpopup;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private static int animationDuration = 360;

    private final Context context;
    private BasePopupView popupView;
    private XPopupCallback popupCallback;

    private XPopup(Context context) {
        this.context = context;
    }

    public static void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    public XPopup setPopupCallback(XPopupCallback callback) {
        this.popupCallback = callback;
        return this;
    }

    public void show() {
        popupView.setPopupCallback(popupCallback);
        popupView.show((Activity) context);
    }
}
