package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of my study's tabs. Tabs come and go, so every page is asked for its position again
 * when the list changes.
 */
public class EleBaseViewPagerNewAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private final List<Fragment> mFragments;

    public EleBaseViewPagerNewAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mContext = context;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
