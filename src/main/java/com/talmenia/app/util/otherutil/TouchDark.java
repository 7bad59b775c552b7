/*
 * Touch listener that swaps a view's background for a flat colour while pressed, and puts the
 * saved background back on release or cancel.
 */
package com.talmenia.app.util.otherutil;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时把背景换成指定颜色，松开或取消时恢复原背景。不消费事件，点击照常触发。
 */
public class TouchDark implements View.OnTouchListener {

    /**
     * A colour resource id, resolved through the view's context on every press.
     */
    private int colorId;
    /**
     * Captured on each ACTION_DOWN. One instance holds a single saved background, so it belongs to
     * whichever view was pressed last.
     */
    private Drawable normalBackground;

    public TouchDark(int colorId) {
        this.colorId = colorId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                normalBackground = v.getBackground();
                v.setBackgroundColor(ContextCompat.getColor(v.getContext(), colorId));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores the saved Drawable itself, including null when the view had no
                // background.
                ViewCompat.setBackground(v, normalBackground);
                break;
        }
        return false;
    }
}
