/*
 * View that draws a rounded grey track with a colored fill whose width is number/count of the
 * inner width. setNumberAndCount stores both values and calls invalidate, and onDraw reads them on
 * the next pass. onMeasure supplies a default height of 6dp.
 */
package com.talmenia.app.feature.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分分布的横向进度条：灰色底条上按 number / count 的比例画出填充部分（count 为 0 时不填充）。
 */
public class StarProgressView extends View {

    private static final int COLOR_TRACK = 0xFFEEEEEE;
    private static final int COLOR_PROGRESS = 0xFFF2A501;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int number;
    private int count;

    public StarProgressView(Context context) {
        super(context);
    }

    public StarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param number 该星级的评价人数
     * @param count  评价总人数
     */
    public void setNumberAndCount(int number, int count) {
        this.number = number;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3.0 this is 6 * 3 + 0.5 = 18.5, cast to 18 px. resolveSize keeps it unless
        // the parent's spec is exact or caps it lower.
        int defaultHeight = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Using half the inner height as the corner radius gives fully rounded ends.
        float radius = (bottom - top) / 2;
        mPaint.setColor(COLOR_TRACK);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Skips the fill when there are no ratings, which also avoids dividing by a zero count.
        if (count > 0 && number > 0) {
            // The float cast keeps integer division from truncating: number 3 of count 12 gives
            // 0.25, so the fill covers the left quarter.
            float fraction = (float) number / count;
            mPaint.setColor(COLOR_PROGRESS);
            mRect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
