// Stand-in for Tooltip of WilliamChart (com.db.chart, modified 2.x copy; setUnit is the modified part): a view showing an entry's value.
package com.db.chart.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Inflates the given layout; prepare writes the formatted value plus unit into the value view and
 * sets layout params that place the tooltip over an entry's area. animateEnter and animateExit run
 * the animators built from the given property holders, and an exit that finishes uncancelled runs
 * the caller's action. Alignment has only BOTTOM_TOP and the tooltip is always centred
 * horizontally, where WilliamChart offers alignments on both axes.
 */
public class Tooltip extends FrameLayout {

    public enum Alignment {
        BOTTOM_TOP
    }

    private final TextView valueView;
    private final DecimalFormat valueFormat = new DecimalFormat();
    private String unit = "";
    private Alignment verticalAlignment;
    private int width = LayoutParams.WRAP_CONTENT;
    private int height = LayoutParams.WRAP_CONTENT;
    private int leftMargin, topMargin, rightMargin, bottomMargin;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;

    public Tooltip(Context context, int layoutId, int valueId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        valueView = (TextView) findViewById(valueId);
    }

    public void setVerticalAlignment(Alignment alignment) {
        this.verticalAlignment = alignment;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.leftMargin = left;
        this.topMargin = top;
        this.rightMargin = right;
        this.bottomMargin = bottom;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimator;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimator;
    }

    /** Shows value and places the tooltip over the entry area rect (centred, bottom on the rect's top for BOTTOM_TOP). */
    public void prepare(Rect rect, float value) {
        if (valueView != null) {
            valueView.setText(valueFormat.format(value) + unit);
        }
        LayoutParams lp = new LayoutParams(width, height);
        int w = width > 0 ? width : 0;
        int h = height > 0 ? height : 0;
        lp.leftMargin = rect.centerX() - w / 2 + leftMargin - rightMargin;
        if (verticalAlignment == Alignment.BOTTOM_TOP) {
            lp.topMargin = rect.top - h - bottomMargin + topMargin;
        } else {
            lp.topMargin = rect.top + topMargin - bottomMargin;
        }
        setLayoutParams(lp);
    }

    public void animateEnter() {
        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }
        if (enterAnimator != null) {
            enterAnimator.start();
        }
    }

    /** Runs the exit animation, if any, then end. */
    public void animateExit(final Runnable end) {
        if (exitAnimator == null) {
            end.run();
            return;
        }
        exitAnimator.removeAllListeners();
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    end.run();
                }
            }
        });
        exitAnimator.start();
    }
}
