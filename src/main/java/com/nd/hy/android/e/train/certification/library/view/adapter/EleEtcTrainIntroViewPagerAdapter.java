package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.common.TrainTabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The training page's tabs: one fragment per tab item, made once and found again by the tab's title;
 * each tab's view shows its title and the exam tab's dot.
 */
public class EleEtcTrainIntroViewPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final ViewPager mViewPager;
    private List<TrainTabItem> mItems;
    private final Map<Integer, Fragment> mFragments = new HashMap<>();

    public EleEtcTrainIntroViewPagerAdapter(Context context, FragmentManager fm, ViewPager viewPager, List<TrainTabItem> items) {
        super(fm);
        mContext = context;
        mFragmentManager = fm;
        mViewPager = viewPager;
        mItems = new ArrayList<>(items);
    }

    public void setData(List<TrainTabItem> items) {
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<TrainTabItem> getTabItems() {
        return mItems;
    }

    @Override
    public Fragment getItem(int position) {
        TrainTabItem item = mItems.get(position);
        Fragment fragment = mFragments.get(item.getTitleResId());
        if (fragment == null) {
            // After a recreation the pager's restored fragment has the tag FragmentPagerAdapter gave it.
            fragment = mFragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + getItemId(position));
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(mContext, item.getFragmentClass().getName(), item.getArguments());
        }
        mFragments.put(item.getTitleResId(), fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(mItems.get(position).getTitleResId(), fragment);
        return fragment;
    }

    /** The tab's title resource names the fragment, so a tab keeps its fragment when tabs change. */
    @Override
    public long getItemId(int position) {
        return mItems.get(position).getTitleResId();
    }

    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mFragments.get(mItems.get(i).getTitleResId()) == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mItems.get(position).getTitleResId());
    }

    /** The fragment of the tab with the title, or null when no tab has it. */
    public Fragment getFragment(int titleResId) {
        int position = getFragmentPosition(titleResId);
        return position < 0 ? null : getItem(position);
    }

    /** The position of the tab with the title, or -1. */
    public int getFragmentPosition(int titleResId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getTitleResId() == titleResId) {
                return i;
            }
        }
        return -1;
    }

    public View getTabView(int position) {
        return LayoutInflater.from(mContext).inflate(R.layout.ele_etc_train_intro_tab_item, mViewPager, false);
    }
}
