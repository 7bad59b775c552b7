/*
 * Spins a view one full turn around its Y axis.
 */
package com.talmenia.app.feature.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {

    /**
     * 绕 Y 轴翻转一周
     */
    public static void flipAnimatorY(View view, int duration) {
        // Ending at 360 degrees leaves the view facing as before.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        animator.setDuration(duration);
        animator.start();
    }
}
