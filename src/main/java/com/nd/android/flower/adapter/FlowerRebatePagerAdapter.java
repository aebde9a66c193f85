/*
 * Feeds the send-back tabs to a ViewPager, one fragment per position, in the list's order.
 */
package com.nd.android.flower.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The send-back tabs' pages.
 */
public class FlowerRebatePagerAdapter extends FragmentPagerAdapter {
    /**
     * The given list is kept by reference, so later changes to it change getCount and getItem.
     */
    private final List<Fragment> fragments;

    public FlowerRebatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
