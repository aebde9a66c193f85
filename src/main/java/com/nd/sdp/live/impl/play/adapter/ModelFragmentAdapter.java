/*
 * Supplies the tab pages of the play screen from a fixed list of fragments. Position n returns the
 * nth fragment, and the page count is the list size.
 */
package com.nd.sdp.live.impl.play.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.sdp.live.impl.base.BaseFragment;

import java.util.ArrayList;

/**
 * 播放界面下方各页签的页面
 */
public class ModelFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;

    public ModelFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // The list is held by reference, not copied, so a later change to it also needs
        // notifyDataSetChanged.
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
