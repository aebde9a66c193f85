/*
 * Splits a list of module settings into pages of PAGE_SIZE, each page a four-column grid built
 * when the pager asks for it. setSettings copies the given list into the adapter's own list and
 * notifies the pager, and because getItemPosition answers POSITION_NONE for every page, each page
 * is then rebuilt from the new list. Each grid keeps its own copy of its slice, and its tap
 * handler reads from that copy by the tapped index.
 */
package com.nd.hy.android.elearning.mystudy.view.center.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleMyStudyModuleSettingAdapter;
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of my study's module grid, PAGE_SIZE modules a page. A tap opens the module (the exams
 * in my study's exam page, the others at their page URI) and posts EVENT_MODULE_BACK, so the home
 * doesn't reload when the user comes back.
 */
public class ModulePagerAdapter extends PagerAdapter {
    public static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final FragmentManager mFragmentManager;
    private final ViewPager mViewPager;
    /**
     * The adapter owns this copy, so later changes to the caller's list do not reach the pages
     * until setSettings is called again.
     */
    private final List<EleMyStudySetting> mSettings = new ArrayList<>();

    public ModulePagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<EleMyStudySetting> settings) {
        mFragmentManager = fragmentManager;
        mViewPager = viewPager;
        setSettings(settings);
    }

    /**
     * A null list clears the settings and leaves the pager with no pages.
     */
    public void setSettings(List<EleMyStudySetting> settings) {
        mSettings.clear();
        if (settings != null) {
            mSettings.addAll(settings);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 settings give (17 + 7) / 8 = 3 pages, 16 give 2, and 0 give 0.
        return (mSettings.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged, so new settings appear even on pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes settings from position * 8 up to the smaller of the list size and the next page's
        // start; with 17 settings, page 2 holds index 16 only. The slice is copied because a
        // subList view would throw once setSettings clears mSettings.
        final List<EleMyStudySetting> page = new ArrayList<>(mSettings.subList(position * PAGE_SIZE,
                Math.min(mSettings.size(), (position + 1) * PAGE_SIZE)));
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(COLUMNS);
        EleMyStudyModuleSettingAdapter adapter = new EleMyStudyModuleSettingAdapter(container.getContext());
        adapter.setmData(page);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                EleMyStudySetting setting = page.get(index);
                // Exam modules always open the exam page. Any other module needs a page URI; when
                // it has none, the tap does nothing and no event is posted.
                if (setting.getType() == EleMyStudySetting.MODULE_TYPE_EXAM) {
                    EventBus.postEventSticky("EVENT_MODULE_BACK");
                    view.getContext().startActivity(new Intent(view.getContext(), EleMyStudyExamCenterActivity.class));
                } else if (!TextUtils.isEmpty(setting.getCmp())) {
                    EventBus.postEventSticky("EVENT_MODULE_BACK");
                    EleAppFactory.getInstance().goPage(view.getContext(), setting.getCmp());
                }
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the grid view itself, so it can be removed
        // directly. isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
