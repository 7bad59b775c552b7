/*
 * Horizontal scroll view that holds one LinearLayout strip of TextView tabs built from a
 * ViewPager's adapter. setupWithViewPager must run before any tabs exist or clicks work, since
 * clicks go through mViewPager. The page listener and the strip's onDraw share selectedPosition
 * and selectionOffset. With needSwitchAnimation these follow every scroll frame, so the indicator
 * slides and the bar scrolls along; otherwise they change only when a page is selected. Text
 * colour and size are applied again to every tab on each selection.
 */
package com.talmenia.app.view.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（标题取 PagerAdapter.getPageTitle），点击切页，
 * 选中标签的文字变色、变大，下方画一条指示线。标签少时平分宽度，多时可横向滚动。
 */
public class TabLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFF2A501;
    private static final int TEXT_SIZE_NORMAL_SP = 14;

    /**
     * The scroll view's only child; together with fill viewport and weight 1 per tab, it spreads
     * the tabs across the bar when they fit.
     */
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    /** 切换时指示线是否跟随页面滑动平移；否则在选中后直接跳到新标签 */
    private boolean needSwitchAnimation = false;
    /** 指示线宽度是否只包住标签文字；否则与整个标签同宽 */
    private boolean indicatorWidthWrapContent = false;
    /**
     * Selected tabs default to 16sp against 14sp for the others.
     */
    private int selectedTextSizeSp = 16;
    private int selectedPosition = 0;
    private float selectionOffset = 0;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    public void setIndicatorWidthWrapContent(boolean indicatorWidthWrapContent) {
        this.indicatorWidthWrapContent = indicatorWidthWrapContent;
        mTabStrip.invalidate();
    }

    /**
     * 选中标签的文字大小（sp）
     */
    public void setonTabSelectedSize(int size) {
        this.selectedTextSizeSp = size;
        // Applies at once if tabs exist; otherwise the size takes effect when setupWithViewPager
        // styles the tabs.
        updateTabStyles();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clearing first lets a second call rebuild the tabs.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have an adapter; titles are read once here, so later adapter
        // changes need another call.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        selectedPosition = viewPager.getCurrentItem();
        selectionOffset = 0;
        updateTabStyles();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 toward page position+1; for example, halfway
                // from page 1 to page 2 gives position 1 and offset 0.5, and the indicator sits
                // midway.
                if (needSwitchAnimation) {
                    selectedPosition = position;
                    selectionOffset = positionOffset;
                    mTabStrip.invalidate();
                    scrollToTab(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Without the animation, the indicator and the scroll jump only once the new page
                // is selected.
                if (!needSwitchAnimation) {
                    selectedPosition = position;
                    selectionOffset = 0;
                    mTabStrip.invalidate();
                    scrollToTab(position, 0);
                }
                // Styles update on selection in both modes, so in animated mode the text colour
                // changes at selection while the indicator may still be sliding.
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int padding = dp(12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
            }
        });
        // WRAP_CONTENT width with weight 1: when the tabs fit, spare width is shared equally among
        // them; when they do not, they keep their natural widths and the bar scrolls.
        mTabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabStyles() {
        updateTabStyles(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    private void updateTabStyles(int current) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            boolean selected = i == current;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSizeSp : TEXT_SIZE_NORMAL_SP);
        }
        mTabStrip.invalidate();
    }

    /** 让当前标签（加上滑动进度）尽量停在标签栏中间 */
    private void scrollToTab(int position, float positionOffset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        View next = mTabStrip.getChildAt(position + 1);
        float tabCenter = tab.getLeft() + tab.getWidth() / 2f;
        if (next != null) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            tabCenter += (nextCenter - tabCenter) * positionOffset;
        }
        // The scroll x that puts tabCenter in the middle of the bar; for example, a centre at 500
        // in a 400-wide bar gives 300. HorizontalScrollView clamps it to the scrollable range.
        int target = (int) (tabCenter - getWidth() / 2f);
        // An offset of 0 means the page has settled, so the scroll animates; while the user drags,
        // the bar follows each frame directly.
        if (positionOffset == 0) {
            smoothScrollTo(target, 0);
        } else {
            scrollTo(target, 0);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 放标签的横向容器，在底部画指示线 */
    private class TabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(COLOR_SELECTED);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // selectedPosition can point past the last tab, for example before any tabs exist;
            // then nothing is drawn.
            View tab = getChildAt(selectedPosition);
            if (tab == null) {
                return;
            }
            float left = indicatorLeft(tab);
            float right = indicatorRight(tab);
            View next = getChildAt(selectedPosition + 1);
            // Both edges are interpolated, so the indicator stretches or shrinks between tabs of
            // different widths; for example, offset 0.25 moves each edge a quarter of the way to
            // the next tab's edge.
            if (selectionOffset > 0 && next != null) {
                left += (indicatorLeft(next) - left) * selectionOffset;
                right += (indicatorRight(next) - right) * selectionOffset;
            }
            int height = getHeight();
            // A 2dp bar flush with the strip's bottom edge.
            canvas.drawRect(left, height - dp(2), right, height, mIndicatorPaint);
        }

        private float indicatorLeft(View tab) {
            // Centres the indicator inside the tab; at full tab width this equals tab.getLeft().
            return tab.getLeft() + (tab.getWidth() - indicatorWidth(tab)) / 2f;
        }

        private float indicatorRight(View tab) {
            return indicatorLeft(tab) + indicatorWidth(tab);
        }

        private float indicatorWidth(View tab) {
            if (indicatorWidthWrapContent) {
                TextView textView = (TextView) tab;
                // Measured with the tab's current paint, so it reflects whichever text size,
                // selected or normal, is in effect.
                return textView.getPaint().measureText(textView.getText().toString());
            }
            return tab.getWidth();
        }
    }
}
