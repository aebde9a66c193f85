package com.nd.hy.android.elearning.mystudy.view.center.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The tab pages of all studies. Tabs come and go, so every page is asked for its position again
 * when the list changes.
 */
public class EleAllViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;

    public EleAllViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
