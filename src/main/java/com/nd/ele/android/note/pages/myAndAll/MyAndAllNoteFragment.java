/*
 * Hosts a two-page notes screen with a "my" page and an "all" page, both built from the target id,
 * business URL and API version passed in as arguments. newInstance stores those three values under
 * the keys named by the @Restore annotations on the fields. afterCreate looks up the header, tab
 * strip and pager, then creates both child pages in a fixed order and binds the tabs to the pager.
 * It also installs a selection listener that toggles the search button and notifies the chosen
 * page. That listener is fired once by hand for the initially selected tab and removed again in
 * onDestroyView.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.AbsNoteTabFragment;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteFragment;
import com.nd.ele.android.note.pages.myAndAll.my.MyNoteFragment;
import com.nd.ele.android.note.pages.search.NoteSearchActivity;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.NoteViewPager;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.support.TabLayoutCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * “全部”和“我的”笔记
 */
public class MyAndAllNoteFragment extends BaseFragment {
    /**
     * The listener indexes this list by tab position, so its order must match the pager's pages:
     * index 0 is the "my" page and index 1 the "all" page.
     */
    private List<AbsNoteTabFragment> mChildFragments = new ArrayList<>();

    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("APIVersion")
    private String mApiVersion;


    private NoteViewPager mViewPager;
    private MyAndAllViewPagerAdaptor mViewPagerAdaptor;
    private TabLayout mTabLayout;
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    private AllNoteFragment mAllNoteFragment;
    private MyNoteFragment mMyNoteFragment;

    private NoteSimpleHeader mHeader;

    public static MyAndAllNoteFragment newInstance(String targetId, String bizUrl, String apiVersion) {
        MyAndAllNoteFragment ret = new MyAndAllNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("APIVersion", apiVersion);
        ret.setArguments(bundle);
        return ret;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_my_and_all;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initViews must run before setListener, because setListener uses mHeader, which is only
        // assigned in initViews.
        initViews();
        setListener();
    }

    private void setListener() {
        // 返回
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void initViews() {
        mHeader = findView(R.id.header);
        mTabLayout = findView(R.id.tl_my_note_book);
        mViewPager = findView(R.id.vp);
        mHeader.getCenterView().setText(R.string.ele_note_header_title);
        mHeader.bindRightView(R.drawable.ele_note_ic_search, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the same three restored values that the child pages
                // are built from.
                NoteSearchActivity.launch(v.getContext(), mTargetId, mBizUrl, mApiVersion);
            }
        });


        //搜索做成按钮形式
        AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());

        mMyNoteFragment = MyNoteFragment.newInstance(mTargetId, mBizUrl);
        mAllNoteFragment = AllNoteFragment.newInstance(mTargetId, null, mBizUrl, mApiVersion);
        mChildFragments.add(mMyNoteFragment);
        mChildFragments.add(mAllNoteFragment);
        mViewPagerAdaptor = new MyAndAllViewPagerAdaptor(getChildFragmentManager(), getContext(),
                mChildFragments);
        mViewPager.setAdapter(mViewPagerAdaptor);

        doSkinLoader(mTabLayout);
        // setupWithViewPager creates one tab per adapter page, so tab positions line up with
        // indices in mChildFragments.
        mTabLayout.setupWithViewPager(mViewPager);
        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 0 hides the search button but keeps its space, since INVISIBLE is
                // used rather than GONE. Selecting tab 1 shows it, and any other position leaves
                // it unchanged.
                if (tab.getPosition() == 0) {
                    mHeader.getRightView().setVisibility(View.INVISIBLE);
                }else if(tab.getPosition()==1){
                    mHeader.getRightView().setVisibility(View.VISIBLE);
                }
                // Keeps the pager in step when the user taps a tab rather than swiping.
                mViewPager.setCurrentItem(tab.getPosition());
                // The chosen tab's page loads its notes the first time it is shown.
                mChildFragments.get(tab.getPosition()).onTabSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        TabLayoutCompat.addOnTabSelectedListener(mTabLayout, mOnTabSelectedListener);
        // The first tab is already selected before the listener is added, so the listener would
        // not fire for it. Calling it by hand applies the search visibility and notifies that
        // page. getTabAt returns null when no tab exists at that position.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
            mOnTabSelectedListener.onTabSelected(selectedTab);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the listener added in initViews, so it no longer reaches this fragment's
        // header, pager or child pages once the view is destroyed.
        TabLayoutCompat.removeOnTabSelectedListener(mTabLayout, mOnTabSelectedListener);
        super.onDestroyView();
    }

    /**
     * 实现组件换肤
     */
    protected void doSkinLoader(TabLayout mTabLayout) {
        if (mTabLayout != null) {
            mTabLayout.setSelectedTabIndicatorColor(
                    CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_line_color));
            // The first colour is for unselected tab text and the second for the selected tab.
            mTabLayout.setTabTextColors(
                    CommonSkinUtils.getColor(getActivity(),
                            R.color.navigation_title_second_color),CommonSkinUtils.getColor(getActivity(),
                            R.color.navigation_title_second_pressed_color));
        }
    }
}
