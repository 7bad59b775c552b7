/*
 * Pages through a fixed list of already-built Views: each page is the View at its position, added
 * to the container when instantiated and removed when destroyed. Because that View is also the
 * page key, isViewFromObject compares by identity.
 */
package com.talmenia.app.adt;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 页面切换 Adapter
 * 
 */

public class TViewPager extends PagerAdapter {

	/** 页面内容 */
	private ArrayList<View> pageViews = null;

	/**
	 * @param pageViews
	 *            页面View列表
	 */
	public TViewPager(ArrayList<View> pageViews) {
		super();
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A View can have only one parent, so destroyItem must remove a page before it can be
		// added again.
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
