// Stand-in for LineChartView of WilliamChart (com.db.chart, modified 2.x copy; addNewData and setLastLabelsColor are the modified parts): draws line sets as polylines.
package com.db.chart.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.db.chart.animation.Animation;
import com.db.chart.model.ChartSet;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.util.Tools;

import java.util.ArrayList;

/**
 * Draws each LineSet as a polyline, optionally smoothed, filled and dotted, over an optional grid,
 * with the first set's labels along the bottom. The y scale runs from the minimum border value to
 * topValue, the larger of the maximum border and the largest value, rounded up to whole steps from
 * the minimum when step is positive. show animates progress and alpha, so lines rise from the
 * bottom while fading in. When a tooltip is set and there is data, lifting a finger on an entry
 * area prepares and shows it, preferring the value at the same index of the matching addNewData
 * set; lifting elsewhere dismisses the shown one. Unlike WilliamChart, no axis lines or Y-axis
 * labels are drawn, whatever setYLabels is given.
 */
public class LineChartView extends FrameLayout {
    private final ArrayList<ChartSet> data = new ArrayList<>();
    /** Sets whose values a tapped entry's tooltip shows instead of the drawn values (same index). */
    private final ArrayList<ChartSet> newData = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float entryRadius = Tools.fromDpToPx(10);
    private final float labelsHeight = Tools.fromDpToPx(24);
    private final float topSpace = Tools.fromDpToPx(10);

    private int labelsColor = Color.BLACK;
    private Integer lastLabelsColor;
    private int gridRows, gridColumns;
    private Paint gridPaint;
    private int step = 0;
    private float minValue = 0, maxValue = 0;
    private AxisRenderer.LabelPosition yLabelsPosition;
    private Tooltip tooltip;
    private Tooltip shownTooltip;

    private ValueAnimator animator;
    private float progress = 1f;
    private int alpha = 255;

    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        labelPaint.setTextSize(Tools.fromDpToPx(12));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Drops all sets and tooltips. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        data.clear();
        newData.clear();
        removeAllViews();
        tooltip = null;
        shownTooltip = null;
        progress = 1f;
        alpha = 255;
        invalidate();
    }

    public void addData(ChartSet set) {
        data.add(set);
    }

    public void addNewData(ArrayList<ChartSet> sets) {
        newData.addAll(sets);
    }

    public LineChartView setLabelsColor(int color) {
        labelsColor = color;
        return this;
    }

    public LineChartView setLastLabelsColor(int color) {
        lastLabelsColor = color;
        return this;
    }

    public LineChartView setGrid(int rows, int columns, Paint paint) {
        gridRows = rows;
        gridColumns = columns;
        gridPaint = paint;
        return this;
    }

    public LineChartView setStep(int step) {
        this.step = step;
        return this;
    }

    public LineChartView setAxisBorderValues(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    public LineChartView setYLabels(AxisRenderer.LabelPosition position) {
        yLabelsPosition = position;
        return this;
    }

    /** The tooltip shown when an entry is tapped. */
    public LineChartView setTooltips(Tooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    /** Shows the sets: they rise from the bottom and fade in from the animation's alpha, then its end action runs. */
    public void show(final Animation animation) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.getDuration());
        if (animation.getInterpolator() != null) {
            animator.setInterpolator(animation.getInterpolator());
        }
        final int startAlpha = animation.getStartAlpha();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                alpha = (int) (startAlpha + (255 - startAlpha) * Math.min(1f, a.getAnimatedFraction()));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                progress = 1f;
                alpha = 255;
                invalidate();
                if (!canceled && animation.getEndAction() != null) {
                    animation.getEndAction().run();
                }
            }
        });
        animator.start();
    }

    /** Areas around each entry of the set at index, at their final positions. */
    public ArrayList<Rect> getEntriesArea(int index) {
        ChartSet set = data.get(index);
        ArrayList<Rect> areas = new ArrayList<>();
        for (int i = 0; i < set.size(); i++) {
            float x = xOf(i, set.size());
            float y = yOf(set.getValue(i));
            areas.add(new Rect((int) (x - entryRadius), (int) (y - entryRadius), (int) (x + entryRadius), (int) (y + entryRadius)));
        }
        return areas;
    }

    /** Adds the prepared tooltip to the chart; correctPos keeps it inside the chart. */
    public void showTooltip(Tooltip tip, boolean correctPos) {
        LayoutParams lp = (LayoutParams) tip.getLayoutParams();
        if (correctPos && lp != null) {
            lp.leftMargin = Math.max(0, Math.min(lp.leftMargin, getWidth() - Math.max(lp.width, 0)));
            lp.topMargin = Math.max(0, Math.min(lp.topMargin, getHeight() - Math.max(lp.height, 0)));
        }
        if (tip.getParent() == null) {
            addView(tip);
        } else {
            tip.setLayoutParams(lp);
        }
        shownTooltip = tip;
        tip.animateEnter();
    }

    private void dismissTooltip() {
        final Tooltip tip = shownTooltip;
        shownTooltip = null;
        tip.animateExit(new Runnable() {
            @Override
            public void run() {
                removeView(tip);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tooltip == null || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int s = 0; s < data.size(); s++) {
                ArrayList<Rect> areas = getEntriesArea(s);
                for (int i = 0; i < areas.size(); i++) {
                    if (areas.get(i).contains((int) event.getX(), (int) event.getY())) {
                        ChartSet valueSet = s < newData.size() && i < newData.get(s).size() ? newData.get(s) : data.get(s);
                        tooltip.prepare(areas.get(i), valueSet.getValue(i));
                        showTooltip(tooltip, true);
                        performClick();
                        return true;
                    }
                }
            }
            if (shownTooltip != null) {
                dismissTooltip();
            }
            performClick();
        }
        return true;
    }

    private float innerTop() {
        return getPaddingTop() + topSpace;
    }

    private float innerBottom() {
        return getHeight() - getPaddingBottom() - labelsHeight;
    }

    private float xOf(int index, int count) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (index + 0.5f) * w / count;
    }

    /** Top of the axis: the border value or the largest value, raised to a whole number of steps. */
    private float topValue() {
        float top = maxValue;
        for (ChartSet set : data) {
            for (int i = 0; i < set.size(); i++) {
                top = Math.max(top, set.getValue(i));
            }
        }
        if (step > 0) {
            top = minValue + (float) Math.ceil((top - minValue) / step) * step;
        }
        if (top <= minValue) {
            top = minValue + (step > 0 ? step : 1);
        }
        return top;
    }

    private float yOf(float value) {
        float bottom = innerBottom();
        return bottom - (value - minValue) / (topValue() - minValue) * (bottom - innerTop());
    }

    /**
     * The width that the layout or its caller gives holds inside a HorizontalScrollView too, which measures its
     * child unbounded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && getLayoutParams() != null
                && getLayoutParams().width > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = innerTop();
        float bottom = innerBottom();
        if (gridPaint != null) {
            for (int r = 0; r <= gridRows && gridRows > 0; r++) {
                float y = top + (bottom - top) * r / gridRows;
                canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, gridPaint);
            }
            for (int c = 0; c <= gridColumns && gridColumns > 0; c++) {
                float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * c / (float) gridColumns;
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
        }
        if (data.isEmpty()) {
            return;
        }
        ChartSet first = data.get(0);
        float labelY = getHeight() - getPaddingBottom() - (labelsHeight - labelPaint.getTextSize()) / 2;
        for (int i = 0; i < first.size(); i++) {
            boolean last = i == first.size() - 1;
            labelPaint.setColor(last && lastLabelsColor != null ? lastLabelsColor : labelsColor);
            canvas.drawText(first.getLabel(i), xOf(i, first.size()), labelY, labelPaint);
        }
        for (ChartSet set : data) {
            drawLineSet(canvas, (LineSet) set, bottom);
        }
    }

    private void drawLineSet(Canvas canvas, LineSet set, float bottom) {
        int begin = set.getBegin();
        int end = set.getEnd();
        if (end - begin < 1) {
            return;
        }
        float[] xs = new float[end - begin];
        float[] ys = new float[end - begin];
        for (int i = begin; i < end; i++) {
            xs[i - begin] = xOf(i, set.size());
            ys[i - begin] = bottom + (yOf(set.getValue(i)) - bottom) * progress;
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            if (set.isSmooth()) {
                float midX = (xs[i - 1] + xs[i]) / 2;
                line.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        if (Color.alpha(set.getFillColor()) != 0) {
            Path fill = new Path(line);
            fill.lineTo(xs[xs.length - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            setPaint(Paint.Style.FILL, set.getFillColor(), 0);
            canvas.drawPath(fill, paint);
        }
        setPaint(Paint.Style.STROKE, set.getColor(), set.getThickness());
        canvas.drawPath(line, paint);
        if (set.hasDots()) {
            float radius = Tools.fromDpToPx(3);
            for (int i = 0; i < xs.length; i++) {
                setPaint(Paint.Style.FILL, set.getDotsColor(), 0);
                canvas.drawCircle(xs[i], ys[i], radius, paint);
                if (set.getDotsStrokeThickness() > 0) {
                    setPaint(Paint.Style.STROKE, set.getDotsStrokeColor(), set.getDotsStrokeThickness());
                    canvas.drawCircle(xs[i], ys[i], radius, paint);
                }
            }
        }
    }

    private void setPaint(Paint.Style style, int color, float strokeWidth) {
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        paint.setStrokeWidth(strokeWidth);
    }
}
