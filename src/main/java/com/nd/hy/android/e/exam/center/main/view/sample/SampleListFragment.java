/*
 * Hosts a five-tab container, where a TabLayout is bound to a ViewPager whose adapter builds pages
 * by position: exam list, exercise list, competition, exam center list and tag jump. Tab titles
 * come from the adapter's getPageTitle, two from string resources and three from fixed text. The
 * fragment also listens on the event bus for the event posted by the tag jump page, and in
 * response switches the pager back to position 0, the exam list.
 */
package com.nd.hy.android.e.exam.center.main.view.sample;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.list.center.ExamCenterListFragment;
import com.nd.hy.android.e.exam.center.main.view.list.competition.container.CompetitionContainerFragment;
import com.nd.hy.android.e.exam.center.main.view.sample.list.ExamListFragment;
import com.nd.hy.android.e.exam.center.main.view.sample.list.ExerciseListFragment;

/**
 * 测试Container页面
 */
public class SampleListFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public SampleListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return com.nd.app.preschool.training.R.layout.hyeec_sample_fragment_list_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        mTabLayout = (TabLayout) findView(com.nd.app.preschool.training.R.id.tl_tab);
        mViewPager = (ViewPager) findView(com.nd.app.preschool.training.R.id.vp_list);
        ContainerPagerAdapter adapter = new ContainerPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the visible one alive. From the middle tab, all
        // five fragments can exist at once, and neighbouring tabs keep their state.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter, so the tabs are built from this adapter's five titles.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Runs when SampleTagJumpFragment posts this event after a jump. It uses mViewPager, which
     * initView assigns during afterCreate.
     */
    @ReceiveEvents(name = "ele.ec.CHANGE_TO_EXAM_CENTER_LIST")
    private void changeTab(){
        mViewPager.setCurrentItem(0);
    }

    /**
     * An inner class, so getPageTitle can call the fragment's getString. FragmentStatePagerAdapter
     * saves the state of fragments that fall outside the kept range and then destroys them.
     */
    class ContainerPagerAdapter extends FragmentStatePagerAdapter {


        public ContainerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Any position outside 0 to 4 leaves this null; getCount keeps the pager inside that
            // range.
            BaseFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new ExamListFragment();
                    break;
                case 1:
                    fragment = new ExerciseListFragment();
                    break;

                case 2:
                    fragment = new CompetitionContainerFragment();
                    break;

                case 3:
                    fragment = new ExamCenterListFragment();
                    break;
                case 4:
                    fragment = new SampleTagJumpFragment();
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle; a larger count without matching
            // cases would return a null fragment and a null title.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String title = null;
            switch (position) {
                case 0:
                    title = getString(com.nd.app.preschool.training.R.string.hyeec_exam_list);
                    break;

                case 1:
                    title = getString(com.nd.app.preschool.training.R.string.hyeec_exercise_list);
                    break;

                case 2:
                    // Positions 2 to 4 use fixed text rather than string resources.
                    title = "智力竞赛";
                    break;

                case 3:
                    title = "测评中心";
                    break;

                case 4:
                    title = "标签跳转";
                    break;

            }
            return title;
        }
    }
}
