/*
 * The shared frame of the competition tabs. afterCreate finds the views, has the subclass build
 * mListIntermediary and mAdapter through setUpAdapter, attaches them to the RecyclerView, and
 * connects load more and pull to refresh to loadQuizListByTagIds before starting the first load.
 * Subclass loaders feed their results back through updateExamList, which owns mExamList,
 * mTotalCount and the footer state. The paging fields are protected and shared between the base
 * and the subclass.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.CommonStateView;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.RecyclerViewLoadMoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the competition lists: a paged list of 20 a page with pull to refresh and load more.
 * Subclasses make the adapter and ask for their kind of competitions.
 */
public abstract class BaseCompetitionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mSrlContainer;
    protected RecyclerView mRvList;
    protected CommonStateView mCommonStateView;
    protected LinearLayoutManager mLayoutManager;
    protected CompetitionListIntermediary mListIntermediary;
    protected RecyclerViewHeaderFooterAdapter mAdapter;
    protected RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    /**
     * Handed to the intermediary by reference and changed in place by updateExamList.
     */
    protected List<ExamList.Exam> mExamList = new ArrayList<>();
    /**
     * The tag filter sent with each request; it starts empty.
     */
    protected List<String> mTagIdsOfFilterCondition = new ArrayList<>();
    /**
     * The next page index to request, which is also the number of pages loaded so far, since it
     * rises after each successful page.
     */
    protected int mPageNo;
    protected int mMaxPageNo;
    /**
     * The total reported by the server; it stays 0 until the first page arrives.
     */
    protected int mTotalCount;
    /**
     * Set while a request is in flight, so overlapping loads are skipped.
     */
    protected boolean mIsLoading;

    protected abstract void setUpAdapter();

    protected abstract void loadQuizListByTagIds(boolean isLoadMore);

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_competition_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mSrlContainer = findView(R.id.srl_competition_list);
        mRvList = findView(R.id.rv_competition_list);
        mCommonStateView = findView(R.id.hyeec_competition_state);
        mLayoutManager = new LinearLayoutManager(getContext());
        // Must run after mLayoutManager exists, because the subclass passes it to the adapter, and
        // before setAdapter, which would otherwise get a null adapter.
        setUpAdapter();
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setAdapter(mAdapter);
        // Needs mAdapter already set, since the helper is given it here.
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(getActivity(), mRvList, mAdapter);
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadQuizListByTagIds(true);
            }
        });
        mSrlContainer.setOnRefreshListener(this);
        // The first load comes last, so the views, adapter and helper all exist when results
        // arrive.
        loadQuizListByTagIds(false);
    }

    @Override
    public void onRefresh() {
        loadQuizListByTagIds(false);
    }

    /**
     * Shows a page: the first page replaces the rows, a later one adds to them.
     */
    protected void updateExamList(ExamList examList, boolean isLoadMore) {
        if (examList == null) {
            return;
        }
        // The total is refreshed from every page, so the paging checks follow the server's latest
        // count.
        mTotalCount = examList.getTotalCount();
        List<ExamList.Exam> items = examList.getItems();
        if (!isLoadMore) {
            // Refresh replaces the rows; load more appends to them.
            mExamList.clear();
        }
        if (items != null) {
            mExamList.addAll(items);
        }
        // An empty result shows the empty state and returns before the adapter is notified or the
        // footer changes.
        if (mExamList.isEmpty()) {
            mCommonStateView.showEmpty();
            return;
        }
        mCommonStateView.showContent();
        mListIntermediary.setDataList(mExamList);
        mAdapter.notifyDataSetChanged();
        // The footer gets 2 once every row is in and 3 while more remain: with a total of 41, 40
        // rows give 3 and 41 rows give 2.
        mRvLoadMoreUtil.setBottomState(mExamList.size() >= mTotalCount ? 2 : 3);
    }
}
