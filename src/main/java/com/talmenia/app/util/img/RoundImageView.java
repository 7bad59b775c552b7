/*
 * Clips an ImageView's normal drawing to a centred circle whose diameter is the smaller side of
 * the view. The circle path is rebuilt whenever the size changes and is applied as a canvas clip
 * around the parent's onDraw.
 */
package com.talmenia.app.util.img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 ImageView：按控件宽高中较小的一边为直径，把图片裁成居中的圆形（缩放方式仍由 scaleType 决定）
 */
public class RoundImageView extends ImageView {

    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // For a 200×100 view the circle is centred at (100, 50) with radius 50, so the wider side
        // is cropped at both ends.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring by count limits the clip to the image drawing, so anything the view
        // draws after onDraw is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
