/*
 * Grid view that measures itself to the full height of its content instead of the height its
 * parent offers, so every row is laid out at once; drawing is unchanged.
 */
package com.talmenia.app.activity.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

public class HZGridView extends GridView {

    public HZGridView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public HZGridView(Context context) {
        super(context);
    }

    public HZGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The parent's height spec is dropped and AT_MOST is used with Integer.MAX_VALUE >> 2
     * (536870911). That is a huge limit that still fits in the size bits a MeasureSpec leaves
     * beside its two mode bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every row is laid out
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
