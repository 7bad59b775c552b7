/*
 * Pages a fixed list of fragments for a tab ViewPager, taking each title from a parallel list of
 * names at the same index.
 */
package com.talmenia.app.activity.modular.adapter.video;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class VideoTabViewPagerAdt extends FragmentStatePagerAdapter {
    private List<String> tabNames;
    private List<Fragment> fragments;

    public VideoTabViewPagerAdt(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list yields a blank Fragment, though getCount then reports 0 pages.
        return fragments != null ? fragments.get(position) : new Fragment();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabNames is indexed by the same position, so it needs an entry for each fragment.
        return tabNames.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁fragment，使其一直保留
    }
}
