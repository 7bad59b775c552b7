// Stand-in for Animation of WilliamChart (com.db.chart, modified 2.x copy): the chart's show animation settings.
package com.db.chart.animation;

import android.view.animation.Interpolator;

public class Animation {
    private static final int DEFAULT_DURATION = 1000;

    private Interpolator interpolator;
    private int startAlpha = 255;
    private Runnable endAction;

    public Animation setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Alpha (0-255) the sets start from; they end fully opaque. */
    public Animation fromAlpha(int alpha) {
        this.startAlpha = alpha;
        return this;
    }

    public Animation withEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public int getDuration() {
        return DEFAULT_DURATION;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getStartAlpha() {
        return startAlpha;
    }

    public Runnable getEndAction() {
        return endAction;
    }
}
