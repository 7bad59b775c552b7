package com.talmenia.app.activity.indexview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Horizontal tab strip with a shade image at each edge. The left shade shows while the strip can
 * still scroll left, the right shade while it can still scroll right.
 */
public class HZHorizontalScrollView extends HorizontalScrollView {

    private ImageView leftImage;
    private ImageView rightImage;

    public HZHorizontalScrollView(Context context) {
        super(context);
    }

    public HZHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HZHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the two shades are used: whether they show follows from this view's own scroll range,
     * so the activity, screen width, tab container and the two side views need no bookkeeping.
     */
    public void setParam(Activity activity, int mScreenWidth, View paramView, ImageView leftShade,
                         ImageView rightShade, View ll_more, View rl_column) {
        this.leftImage = leftShade;
        this.rightImage = rightShade;
        shade();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        shade();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        shade();
    }

    private void shade() {
        if (leftImage == null) {
            return;
        }
        leftImage.setVisibility(canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
        rightImage.setVisibility(canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
    }
}
