/*
 * Hosts three competition lists in one child container and switches between them with a radio
 * group. afterCreate wires the header and the radio listener, then shows the joined list. Each
 * later check change maps the checked id to one list and hands it to showCompetitionItemFragment.
 * That method keeps each list once it is added: it hides the fragment under mCurrentFragmentTag,
 * then shows the one already registered under the new tag or adds the new instance, so a list
 * keeps its state when the user switches back.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition.container;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.list.competition.AppointListFragment;
import com.nd.hy.android.e.exam.center.main.view.list.competition.ChallengeListFragment;
import com.nd.hy.android.e.exam.center.main.view.list.competition.JoinListFragment;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 竞赛列表的容器fragment
 */
public class CompetitionContainerFragment extends BaseFragment {

    private ExamSimpleHeader mShHeader;
    private RadioGroup       mRgSortHead;
    private RadioButton      mRbJoin;

    /**
     * Filled from the argument key that newInstance(boolean) writes, and decides whether the
     * header is shown.
     */
    @Restore("COMPETITION_SHOW_HEADER")
    private boolean mIsShowHeader;
    /**
     * Tag of the list now visible; showCompetitionItemFragment uses it to find the fragment to
     * hide on the next switch.
     */
    private String mCurrentFragmentTag;

    public CompetitionContainerFragment () {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Puts no header flag into the arguments, unlike the overload below.
     */
    public static CompetitionContainerFragment newInstance () {
        return (CompetitionContainerFragment) FragmentBuilder.create(new CompetitionContainerFragment()).build();
    }

    public static CompetitionContainerFragment newInstance (boolean isShowHeader) {
        return (CompetitionContainerFragment) FragmentBuilder.create(new CompetitionContainerFragment())
                              .putBoolean("COMPETITION_SHOW_HEADER", isShowHeader)
                              .build();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.hyeec_fragment_competition_container;
    }
 
    @Override
    protected void afterCreate (Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        intiItemFragment();
    }

    private void initView () {
        mShHeader = (ExamSimpleHeader) findView(R.id.sh_header);
        mRgSortHead = (RadioGroup) findView(R.id.rg_item_select);
        mRbJoin = (RadioButton) findView(R.id.rb_join);
        mRbJoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hyeec_ic_sort_comprehensive_selector, 0, 0, 0);

        // The header, with its back action and title, is only visible when the flag is true.
        mShHeader.setVisibility(mIsShowHeader ? View.VISIBLE : View.GONE);
        mShHeader.bindBackAction(getActivity());
        mShHeader.setCenterText(R.string.hyeec_competition);
        mRgSortHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override public void onCheckedChanged (RadioGroup radioGroup, int checkId) {
                handleSelectItemClick(checkId);
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void intiItemFragment () {
        showCompetitionItemFragment(new JoinListFragment(), "JoinListFragment");
    }

    /**
     * Any other id matches none of the three buttons and leaves the shown list unchanged.
     */
    private void handleSelectItemClick (int checkId) {
        if (checkId == R.id.rb_join) {
            // 加入的竞赛
            showCompetitionItemFragment(new JoinListFragment(), "JoinListFragment");
        } else if (checkId == R.id.rb_apponit) {
            // 指定的竞赛
            showCompetitionItemFragment(new AppointListFragment(), "AppointListFragment");
        } else if (checkId == R.id.rb_challenge) {
            // 挑战的竞赛
            showCompetitionItemFragment(new ChallengeListFragment(), "ChallengeListFragment");
        }
    }

    /**
     * showFragment is only used when no fragment is registered under tag; otherwise the existing
     * one is shown and the new instance is dropped. Example: going from join to appoint hides
     * JoinListFragment and adds AppointListFragment, and going back to join hides
     * AppointListFragment and shows the kept JoinListFragment.
     */
    private void showCompetitionItemFragment (Fragment showFragment, String tag) {

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // hide当前正在显示的fragment
        Fragment currentFragment = fm.findFragmentByTag(mCurrentFragmentTag);
        // The null check skips hiding when no fragment is found under the recorded tag.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // 判断是否存在该fragment
        Fragment destFragment = fm.findFragmentByTag(tag);
        if (destFragment != null) {
            // 显示
            ft.show(destFragment);
        } else {
            // 该组中不存在该fragment，则add
            ft.add(R.id.fl_item_container, showFragment, tag);
        }
        // The tag is recorded before commit, so the next switch hides this list.
        mCurrentFragmentTag = tag;
        ft.commit();
    }
}
