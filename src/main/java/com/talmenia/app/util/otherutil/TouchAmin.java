/*
 * Touch listener that gives pressed views a short shrink-and-restore animation.
 */
package com.talmenia.app.util.otherutil;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时缩小，松开或取消时恢复。不消费事件，点击照常触发。
 */
public class TouchAmin implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is compared unmasked, so secondary-finger events match neither case. Each
        // animation starts from the current scale, so a quick release reverses a press midway.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
        return false;
    }
}
