/*
 * Read-only star bar built as a horizontal LinearLayout of ImageViews. The constructor adds the
 * star views once, sized and spaced in pixels converted from dp constants. setSelectedNumber then
 * gives each star a freshly built ShapeDrawable in either the lit or the grey color.
 */
package com.talmenia.app.feature.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五角星评分条（只读）：共 STAR_COUNT 颗星，前 setSelectedNumber 颗点亮。
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFFF2A501;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;
    private static final int STAR_SIZE_DP = 12;
    private static final int STAR_SPACING_DP = 2;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px rounded to the nearest pixel: at density 2.0, 12 * 2 + 0.5 = 24.5 is
        // cast to 24.
        int size = (int) (STAR_SIZE_DP * density + 0.5f);
        int spacing = (int) (STAR_SPACING_DP * density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            // Only stars after the first get a left margin, so spacing appears between stars and
            // not before the first one.
            if (i > 0) {
                lp.leftMargin = spacing;
            }
            addView(star, lp);
        }
        // Starts with every star grey.
        setSelectedNumber(0);
    }

    /**
     * 点亮前 number 颗星，其余置灰
     */
    public void setSelectedNumber(int number) {
        // Only i < number is tested, so a number of 0 or less leaves all stars grey and a number
        // above 5 lights all of them.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(star(i < number ? COLOR_SELECTED : COLOR_NORMAL));
        }
    }

    /** 以 100x100 为基准的五角星 */
    private static ShapeDrawable star(int color) {
        Path path = new Path();
        // Ten points alternate between outer radius 50 and inner radius 20, 36 degrees apart,
        // starting at -90 degrees so the first outer point is at the top: i = 0 gives (50, 2).
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            // The centre y of 52 puts the top point at y = 2 and the lowest outer points at about
            // 92.5.
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // PathShape scales the 100x100 path to the drawable's bounds, so one path fits any star
        // size.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
