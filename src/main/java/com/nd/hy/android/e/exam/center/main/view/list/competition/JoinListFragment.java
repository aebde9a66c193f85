/*
 * Loads the paged list of competition exams for the ExamTimeZoneType.JOIN tab, with the same flow
 * as the challenge list but different query arguments. setUpAdapter builds the intermediary and
 * adapter. loadQuizListByTagIds checks the network, works out the page count from mTotalCount, and
 * issues at most one request at a time. Its success callback advances mPageNo and passes the page
 * to updateExamList; its failure callback updates the footer or the empty-state view. All paging
 * state is inherited and shared with those callbacks.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition;

import android.util.Log;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.utils.NetWorkUtil;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.functions.Action1;

public class JoinListFragment extends BaseCompetitionListFragment {

    public static final String TAG = "JoinListFragment";

    public JoinListFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void setUpAdapter() {
        // The JOIN type passed here is the only difference from the challenge list's adapter
        // setup.
        mListIntermediary = new CompetitionListIntermediary(getContext(), ExamTimeZoneType.JOIN);
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mListIntermediary);
    }

    @Override
    protected void loadQuizListByTagIds(final boolean isLoadMore) {
        // Without a connection no request is made; the network-failure view replaces the list only
        // if it is empty, and a toast-style message is shown either way.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if (mExamList.isEmpty()) {
                mCommonStateView.showNetWorkConnectFailed();
            }
            mSrlContainer.setRefreshing(false);
            showMessage(getString(R.string.hyeec_network_exception));
            Logger.write(Log.INFO, "E-EXAM-CENTER", getString(R.string.hyeec_network_exception));
        } else {
            // 最大页的页码的页码
            if (mTotalCount % 20 > 0) {
                // Rounds up to whole pages of 20, so 21 items give 21/20+1 = 2 pages and 60 items
                // give 3.
                mMaxPageNo = mTotalCount / 20 + 1;
            } else {
                mMaxPageNo = mTotalCount / 20;
            }
            if (isLoadMore) {
                // Returns before any request when the total is unknown or zero, or when every page
                // has been fetched: with 2 pages, mPageNo reaches 2 after pages 0 and 1 load.
                if (mMaxPageNo <= 0 || mPageNo >= mMaxPageNo) {
                    // 最后一页了
                    return;
                }
            } else if (!mIsLoading) {
                // A refresh that will run resets paging so the first page is requested again.
                mPageNo = 0;
            }

            // Keeps requests from overlapping; a refresh or load-more made during a load is
            // dropped rather than queued.
            if (!mIsLoading) {
                mIsLoading = true;
                Logger.write(Log.INFO, "E-EXAM-CENTER", getString(R.string.hyeec_listview_loading));
                // Unlike the challenge list, this passes 2 instead of 4 and sorts on begin_time,
                // still DESC, with 20 rows per page to match the page-count arithmetic.
                getDataLayer().getExamCenterService().getExamList("",
                        mTagIdsOfFilterCondition,
                        2,
                        3,
                        mPageNo,
                        20,
                        0, "begin_time", "DESC")
                        .compose(transformSchedulers())
                        .subscribe(new Action1<Object>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Object object) {
                                Logger.write(Log.INFO, "E-EXAM-CENTER", getString(R.string.hyeec_listview_loading_success));
                                mIsLoading = false;
                                // mPageNo moves forward only after a successful load, so a retry
                                // after an error asks for the same page.
                                mPageNo++;
                                if (mSrlContainer.isRefreshing()) {
                                    mSrlContainer.setRefreshing(false);
                                }
                                // isLoadMore is passed through so updateExamList knows which kind
                                // of load produced this page.
                                updateExamList((ExamList) object, isLoadMore);
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                Logger.write(Log.ERROR, "E-EXAM-CENTER", getString(R.string.hyeec_listview_loading_failed) + throwable.getMessage());
                                mIsLoading = false;
                                // A load-more failure touches only the footer, and only from state
                                // 0; a refresh failure shows the full load-failure view only when
                                // no rows are listed.
                                if (isLoadMore) {
                                    if (mRvLoadMoreUtil.getLoadState() == 0) {
                                        mRvLoadMoreUtil.setBottomState(1);
                                    }
                                } else if (mExamList.isEmpty()) {
                                    mCommonStateView.showLoadFail();
                                }

                                if (mSrlContainer.isRefreshing()) {
                                    mSrlContainer.setRefreshing(false);
                                }

                                // The throwable's message is shown for every failure, after the
                                // footer or empty view has been updated.
                                showMessage(throwable.getMessage());
                            }
                        });
            }
        }
    }

}
