/*
 * A state pager over its own copy of the tab items: the constructor and setData copy the given
 * list, getItem builds a fresh fragment by class name each time the pager asks, and getPageTitle
 * reads the title string.
 */
package com.nd.hy.android.lesson.core.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The study page's tabs: each tab's fragment made from its class and arguments, its title, and
 * the tab view with a name and a dot.
 */
public class StudyTabPagerAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private final List<StudyTabItem> mTabItems = new ArrayList<>();

    public StudyTabPagerAdapter(Context context, FragmentManager fragmentManager, List<StudyTabItem> tabItems) {
        super(fragmentManager);
        mContext = context;
        // Copied, so later changes to the caller's list don't reach the pager.
        mTabItems.addAll(tabItems);
    }

    /**
     * Returns the internal list itself; changing it without notifyDataSetChanged leaves the pager
     * out of step.
     */
    public List<StudyTabItem> getTabItems() {
        return mTabItems;
    }

    /**
     * Replaces the items in place but does not notify; the caller must call notifyDataSetChanged.
     */
    public void setData(List<StudyTabItem> tabItems) {
        mTabItems.clear();
        mTabItems.addAll(tabItems);
    }

    @Override
    public Fragment getItem(int position) {
        StudyTabItem item = mTabItems.get(position);
        // Fragment.instantiate needs a public no-argument constructor and sets the given Bundle as
        // the fragment's arguments.
        return Fragment.instantiate(mContext, item.getFragmentClazz().getName(), item.getArguments());
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so each notify drops and rebuilds all fragments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTabItems.get(position).getTitleResId());
    }

    public View getTabView() {
        // Each call inflates a new view; with a null parent the root's layout params are dropped.
        return LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_view_study_tab, null);
    }
}
