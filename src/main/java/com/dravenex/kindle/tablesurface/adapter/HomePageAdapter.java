/*
 * Supplies a ViewPager, via FragmentPagerAdapter, with a list of fragments and optional tab
 * titles; the page count is the fragment list size, and each page is the fragment at that index.
 */
package com.dravenex.kindle.tablesurface.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    /**
     * Both lists are stored by reference as passed, and titles may be null.
     */
    public HomePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // With null or empty titles, the superclass default is returned; otherwise titles needs an
        // entry for every fragment index, or get(position) throws for later pages.
        return titles == null || titles.isEmpty() ? super.getPageTitle(position) : titles.get(position);
    }
}
