/*
 * Pager adapter that takes its fragments and tab titles from two parallel collections, matched by
 * index.
 */
package com.fennetro.core.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Description : 标签页适配器. Page i shows fragments.get(i) under titles[i]; TabLayout
 * .setupWithViewPager takes the tab texts from getPageTitle.
 */
public class BaseTabAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    private String[] titles;

    public BaseTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * titles must have at least as many entries as fragments; a shorter array throws when the tab
     * row asks for a missing title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
