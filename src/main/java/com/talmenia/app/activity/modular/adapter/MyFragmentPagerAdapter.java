/*
 * Feeds a ViewPager from a caller-supplied list of Fragments, with optional page titles given
 * either as a String array or as a String list. The constructor used decides where titles come
 * from. The fragment list is held by reference, so its order is the page order and its size is the
 * page count.
 */
package com.talmenia.app.activity.modular.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager+Fragment的适配器
 *
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = null;// 存放Fragment
    private String[] mTitles = null;
    private ArrayList<String> mArrayList = null;
    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> strings){
        super(fm);
        this.fragments = fragments;
        this.mArrayList = strings;
    }


    public MyFragmentPagerAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> mFragmentList, String[] mTitle) {
        super(supportFragmentManager);
        this.fragments = mFragmentList;
        this.mTitles = mTitle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is checked before the list and an empty string is the fallback; no constructor
        // sets both, so at most one title source is non-null, and position must be inside that
        // source's bounds.
        if (mTitles!=null){
            return mTitles[position];
        }else if (mArrayList!=null){
            return mArrayList.get(position);
        }
       return "";
    }

    /**
     * 得到item的个数
     */
    @Override
    public int getCount() {
        // A null fragment list yields zero pages rather than failing.
        if (fragments != null){
            return fragments.size();
        }
        return 0;
    }

    /**
     * 实例化一个对象
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * 得到item
     */
    @Override
    public Fragment getItem(int position) {
        // Position comes from the ViewPager and stays below getCount, so it indexes the same list
        // that was counted.
        return fragments.get(position);
    }


}
