// Stand-in for BasePopupView of the XPopup library (com.lxj.xpopup, 1.x): a dimmed full-window layer added to the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    private XPopupCallback popupCallback;
    private boolean created = false;
    private boolean showing = false;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        setFocusableInTouchMode(true);
        // 点击阴影区域或返回键关闭
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the shade dismisses, and the back key below does too, with no switch
                // to turn either off, unlike the library, whose builder can disable dismissing on
                // outside touch or back press.
                dismiss();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Adds the popup's own content (the impl layout) to this view; called once before onCreate. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Runs the show animation, then calls end. */
    protected void doShowAnimation(Runnable end) {
        // The whole popup, content included, fades in from clear here, while in the library the
        // shade and the content animate separately.
        setAlpha(0f);
        animate().alpha(1f).setDuration(XPopup.getAnimationDuration()).withEndAction(end).start();
    }

    /** Runs the dismiss animation, then calls end. */
    protected void doDismissAnimation(Runnable end) {
        animate().alpha(0f).setDuration(XPopup.getAnimationDuration()).withEndAction(end).start();
    }

    public void setPopupCallback(XPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    public void show(Activity activity) {
        if (showing) {
            return;
        }
        showing = true;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        doShowAnimation(new Runnable() {
            @Override
            public void run() {
                onShow();
                if (popupCallback != null) {
                    popupCallback.onShow();
                }
            }
        });
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        doDismissAnimation(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(BasePopupView.this);
                }
                onDismiss();
                if (popupCallback != null) {
                    popupCallback.onDismiss();
                }
            }
        });
    }
}
