/*
 * Feeds a ViewPager from a fixed list of note tab fragments. The position indexes straight into
 * the list, the page count is the list's size, and each tab title comes from the fragment's
 * getTitle using the stored context.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.ele.android.note.base.AbsNoteTabFragment;

import java.util.List;

/**
 * “我的/所有笔记”的分页：每个标签页一个 Fragment，标题由它给出。
 */
public class MyAndAllViewPagerAdaptor extends FragmentPagerAdapter {

    private final Context mContext;
    /**
     * Positions are indexes into this list, so the list's order is the tab order.
     */
    private final List<AbsNoteTabFragment> mFragments;

    public MyAndAllViewPagerAdaptor(FragmentManager fm, Context context, List<AbsNoteTabFragment> fragments) {
        super(fm);
        mContext = context;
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
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle(mContext);
    }
}
