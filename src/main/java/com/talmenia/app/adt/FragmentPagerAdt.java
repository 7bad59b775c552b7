/*
 * Pages a fixed list of fragments in a ViewPager by adding each fragment without a container and
 * placing its view into the pager directly. The constructor installs this object as both the
 * adapter and the page-change listener, so the fragment list must be ready before construction. On
 * each page change it calls onPause on the previous fragment and onResume on the new one.
 */
package com.talmenia.app.adt;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPagerAdt extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public FragmentPagerAdt(FragmentManager fm, ViewPager vp, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = vp;
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    private ViewPager viewPager = null;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added, so instantiating that page again
        // reuses the same fragment.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Fragment fragment = fragments.get(position);
        // Every instantiated fragment is marked visible, including off-screen neighbors that the
        // pager preloads.
        fragment.setUserVisibleHint(true);
        fragment.setMenuVisibility(true);
        if (!fragment.isAdded()) {
            // The fragment is added without a view container and tagged with its class's simple
            // name. Executing pending transactions at once runs its view creation, so getView
            // below reflects the created view.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // A view that already has a parent is not added again. The view itself is the page key
        // that isViewFromObject compares by identity.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    private int currentPageIndex = 0;

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: moving from page 0 to page 2 pauses fragment 0, resumes fragment 2 if it is
        // added, then records 2 as current.
        if (position < fragments.size()) {
            fragments.get(currentPageIndex).onPause();
            if (fragments.get(position).isAdded()) {
                fragments.get(position).onResume();
            }
            currentPageIndex = position;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is saved or restored.
        return null;
    }
}
