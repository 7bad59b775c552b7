/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager and to an icon bottom-tab indicator. The
 * page, icon, title, show flag and load count for index i are all read from the i-th fragment of
 * that list, so the list order is the tab order. setPrimaryItem records the page the pager reports
 * as current before handing the call to the base class.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.pelrelin.iconbottomtab.BaseFragment;
import cn.pelrelin.iconbottomtab.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * home界面适配器
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	private List<BaseFragment> mFragments;

	public HomeFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
		super(fm);
		this.mFragments = fragments;
	}
	
	/**
	 * Holds the fragment last passed to setPrimaryItem, so callers can reach the visible page; it
	 * stays null until the pager makes its first such call.
	 */
	public Fragment currentFragment;
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

	@Override
	public Fragment getItem(int position) {
		// Returns the existing fragment instance from the list rather than creating one, so every
		// index must be within the list's size.
		return mFragments.get(position);
	}

	@Override
	public int getIconResId(int index) {
		return mFragments.get(index).getIconId();
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public boolean isShow(int index) {
		return mFragments.get(index).isShow();
	}

	@Override
	public int getLoadCount(int index) {
		return mFragments.get(index).getLoadCount();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return mFragments.get(position).getTitle();
	}
}
