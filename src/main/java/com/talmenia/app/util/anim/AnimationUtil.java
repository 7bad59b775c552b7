/*
 * Loads an animation resource with the activity as context and starts it on the given view right
 * away.
 */
package com.talmenia.app.util.anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationUtil {

    /**
     * 对 view 播放动画资源 animId
     */
    public static void OptAnimationShow(View view, Activity activity, int animId) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, animId));
    }
}
