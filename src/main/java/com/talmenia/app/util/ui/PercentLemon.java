/*
 * Custom view that draws a grey full circle, a coloured arc from twelve o'clock whose sweep is
 * current out of 100, and centred text with the whole part of current followed by a smaller unit
 * string. animatToPercent starts a one-second ValueAnimator that writes current and invalidates on
 * every frame. onDraw recomputes all geometry from the padded size on each draw, so it follows
 * resizes without keeping extra state.
 */
package com.talmenia.app.util.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talmenia.app.R;

/**
 * 圆环进度：环上显示百分比，中间显示数值和单位，调用 animatToPercent 时从 0 动画到目标值。
 */
public class PercentLemon extends View {

    private Paint ringPaint;
    private Paint arcPaint;
    private Paint numberPaint;
    private Paint unitPaint;
    private RectF arcRect = new RectF();
    private float current;
    private String unit = "";

    public PercentLemon(Context context) {
        this(context, null);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentLemon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The arc, the number and the unit share this theme colour; only the background ring uses
        // a fixed grey.
        int color = ContextCompat.getColor(context, R.color.progress_bg_color);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(color);
        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(color);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(color);
        unitPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * 从 0 动画到 percent（环按 100 为满），中间数值后显示 unit
     */
    public void animatToPercent(int percent, String unit) {
        this.unit = unit == null ? "" : unit;
        // Each call starts again from 0, not from the value currently drawn.
        ValueAnimator animator = ValueAnimator.ofFloat(0, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                current = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // Stroke and text sizes scale with the smaller padded side; for example, size 280 gives
        // stroke 20 and radius 120, so the stroke's outer edge lands 10px inside the square.
        float stroke = size / 14;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2 - stroke;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Clamped to 0..100 for the arc only; for example, current 150 draws a full circle while
        // the number still reads 150.
        float sweep = Math.max(0, Math.min(current, 100)) * 360 / 100;
        canvas.drawArc(arcRect, -90, sweep, false, arcPaint);

        // Truncated, so 99.9 during the animation shows 99.
        String number = String.valueOf((int) current);
        numberPaint.setTextSize(radius * 0.6f);
        unitPaint.setTextSize(radius * 0.25f);
        float numberWidth = numberPaint.measureText(number);
        float unitWidth = unitPaint.measureText(unit);
        // The number is centred half a unit width left of cx, so number and unit together sit
        // centred; for example, a unit 20px wide shifts the number 10px left.
        float numberX = cx - unitWidth / 2;
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs are centred vertically on cy.
        float baseline = cy - (numberPaint.descent() + numberPaint.ascent()) / 2;
        canvas.drawText(number, numberX, baseline, numberPaint);
        canvas.drawText(unit, numberX + numberWidth / 2, baseline, unitPaint);
    }
}
