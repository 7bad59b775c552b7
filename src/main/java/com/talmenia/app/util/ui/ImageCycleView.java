/*
 * The constructor builds a FrameLayout holding the ViewPager, with the dot row overlaid at its
 * bottom. setImageResources refills the shared mImageUrls list and the dots, then refreshes the
 * adapter. The adapter creates one CENTER_CROP ImageView per page and asks the listener to load
 * it. Page selections from a swipe or the timer recolour the dots through selectDot. The Handler
 * loop starts on attach and is removed on detach.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one page per image, a dot row at the bottom, and an automatic move to the next
 * page every CYCLE_DELAY ms while the view is attached (the last page wraps to the first).
 * Images are loaded by the caller through ImageCycleViewListener.displayImage.
 */
public class ImageCycleView extends LinearLayout {

    /**
     * Delay in ms both before the first move and between moves.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDotGroup;
    /**
     * Read live by the adapter and the timer, and refilled in place, so both see the newest urls.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    /**
     * While the list is empty the adapter creates no pages, so the listener is not called before
     * setImageResources sets it.
     */
    private ImageCycleViewListener mListener;
    /**
     * Bound to the thread that creates the view, so the runnable runs on that thread.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            // With zero or one image there is nowhere to move, but the runnable still reposts
            // itself, so cycling starts once more images arrive.
            if (count > 1) {
                // Example: with 4 images, page 3 goes to (3 + 1) % 4 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            // Reposting keeps the loop running until removeCallbacks in onDetachedFromWindow.
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public interface ImageCycleViewListener {
        /** Load imageURL into imageView. */
        void displayImage(String imageURL, ImageView imageView);

        /** The page at position was tapped. */
        void onImageClick(int position, View imageView);
    }

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame lets the dots sit on top of the pager instead of being laid out after it.
        FrameLayout frame = new FrameLayout(context);
        addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager = new ViewPager(context);
        frame.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mDotGroup = new LinearLayout(context);
        mDotGroup.setOrientation(HORIZONTAL);
        FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotLp.bottomMargin = dp(8);
        frame.addView(mDotGroup, dotLp);
        // The adapter starts with no pages because mImageUrls is still empty.
        mViewPager.setAdapter(new CycleAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows imageUrls, one page each, starting from the first.
     */
    public void setImageResources(List<String> imageUrls, ImageCycleViewListener listener) {
        mListener = listener;
        mImageUrls.clear();
        // The urls are copied, so later changes to the caller's list don't reach the pager; a null
        // list makes addAll throw NullPointerException.
        mImageUrls.addAll(imageUrls);
        mDotGroup.removeAllViews();
        // One 6 dp dot with 3 dp side margins per image, e.g. 12 px square with 6 px margins at
        // density 2.0.
        for (int i = 0; i < mImageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDotGroup.addView(dot, lp);
        }
        // Because getItemPosition returns POSITION_NONE, the pager drops and rebuilds every page
        // it holds, so old images are not kept for the new urls.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        // Called directly so the dots are right even when no page-selected event fires, such as
        // when the pager was already at page 0.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDotGroup.getChildCount(); i++) {
            // A new oval for each dot: opaque white for the selected index, half-transparent white
            // for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDotGroup.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps repeated attaches from queueing two loops.
        mHandler.removeCallbacks(mCycleRunnable);
        mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, which truncates to
        // 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the page is made; since every page is rebuilt
                    // after a data change, it matches the current list.
                    mListener.onImageClick(position, imageView);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mListener.displayImage(mImageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged destroys and recreates them
            // all.
            return POSITION_NONE;
        }
    }
}
