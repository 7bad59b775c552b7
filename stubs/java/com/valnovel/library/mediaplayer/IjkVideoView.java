// Stand-in for the player library's ijkplayer video view: an android.widget.VideoView with the three screen-ratio modes.
package com.valnovel.library.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IjkVideoView extends VideoView {
    /** Whole picture inside the view, aspect kept. */
    public static final int ASPECT_FIT = 0;
    /** Picture stretched to the view. */
    public static final int ASPECT_FILL = 1;
    /** View covered by the picture, aspect kept, overflow cut off by the parent. */
    public static final int ASPECT_ZOOM = 2;

    private int aspectRatio = ASPECT_FIT;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SettoggleAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (aspectRatio == ASPECT_FILL) {
            setMeasuredDimension(width, height);
            return;
        }
        // VideoView fits the picture inside the given size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio == ASPECT_ZOOM && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            float scale = Math.max((float) width / getMeasuredWidth(), (float) height / getMeasuredHeight());
            setMeasuredDimension((int) (getMeasuredWidth() * scale), (int) (getMeasuredHeight() * scale));
        }
    }
}
