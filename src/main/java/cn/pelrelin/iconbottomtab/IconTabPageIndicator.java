/*
 * Builds one equal-width tab per page of an attached ViewPager, each with an icon, a title and a
 * hidden count badge, and keeps the highlighted tab in step with the pager. setViewPager registers
 * this view as the pager's page listener and rebuilds every tab from the adapter. A tap jumps the
 * pager without animation, and the pager's onPageSelected callback then marks that tab selected
 * and scrolls it toward the centre.
 */
package cn.pelrelin.iconbottomtab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部图标标签栏：ViewPager 的每一页对应一个标签（图标 + 标题 + 数字角标），点击标签切换页面
 */
public class IconTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFF2A501;

    private final LinearLayout mTabLayout;
    /**
     * One badge per tab in tab order, so entry i is the badge of child i of mTabLayout; both are
     * cleared and refilled together.
     */
    private final List<TextView> mUnreadViews = new ArrayList<>();
    private ViewPager mViewPager;

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        // Re-attaching the same pager does nothing, so the tabs are not rebuilt and the listener
        // is not added twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Detaches from the previous pager so its page changes stop moving this strip.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        // The pager must already hold its adapter, since the rebuild reads it at once.
        notifyDataSetChanged();
    }

    /**
     * 按适配器重新生成全部标签
     */
    private void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        mUnreadViews.clear();
        PagerAdapter adapter = mViewPager.getAdapter();
        // Throws ClassCastException unless the adapter implements IconPagerAdapter; titles still
        // come from PagerAdapter.getPageTitle.
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        int count = iconAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i), iconAdapter.getIconResId(i));
            setUnreadTextShow(i, iconAdapter.isShow(i), iconAdapter.getLoadCount(i));
        }
        // Marks the pager's current page right away, because the listener only reports later page
        // changes.
        setCurrentItem(mViewPager.getCurrentItem());
    }

    private void addTab(final int index, CharSequence title, int iconResId) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No animation; the pager then calls onPageSelected, which moves the highlight.
                mViewPager.setCurrentItem(index, false);
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        }
        content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Entries match in order, so the selected state must come first, since the empty state set
        // matches anything. The tab's setSelected call reaches this title through its parent
        // views.
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(2);
        content.addView(titleView, titleLp);
        tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView unread = new TextView(context);
        unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        unread.setTextColor(Color.WHITE);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(dp(14));
        unread.setMinHeight(dp(14));
        unread.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        // Half of the 14dp minimum height, so a one-digit badge is a circle and longer counts
        // become a pill.
        bg.setCornerRadius(dp(7));
        unread.setBackground(bg);
        unread.setVisibility(View.GONE);
        FrameLayout.LayoutParams unreadLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Shifts the badge 24dp right of the tab centre, toward the top-right of the centred icon.
        unreadLp.leftMargin = dp(24);
        unreadLp.topMargin = dp(2);
        tab.addView(unread, unreadLp);
        mUnreadViews.add(unread);

        // Zero width with weight 1 splits the width equally among all tabs; fillViewport makes the
        // strip at least as wide as this view.
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 显示或隐藏第 index 个标签上的数字角标
     */
    public void setUnreadTextShow(int index, boolean show, int count) {
        // index must be below the tab count or the list throws IndexOutOfBoundsException; the
        // count text is set even when the badge is hidden.
        TextView unread = mUnreadViews.get(index);
        unread.setText(String.valueOf(count));
        unread.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setCurrentItem(int item) {
        int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = mTabLayout.getChildAt(i);
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                // Centres the selected tab: a 1080px view and a 270px tab at left 540 give 540 -
                // (1080 - 270) / 2 = 135, which HorizontalScrollView clamps to its scroll range.
                smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 3, dp(24) is 72; at density 1.5, dp(7) is 10.5 +
        // 0.5 = 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
