/*
 * Loads the paged list of competition exams for the ExamTimeZoneType.CHALLENGE tab into a
 * RecyclerView, using state inherited from BaseCompetitionListFragment. setUpAdapter wraps a
 * CompetitionListIntermediary for that type in a header/footer adapter. loadQuizListByTagIds then
 * fetches pages of 20 for the current tag filter and hands each result to updateExamList. mPageNo,
 * mMaxPageNo, mTotalCount and mIsLoading are shared between calls and the async callbacks, so one
 * request runs at a time and paging advances only on success.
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

public class ChallengeListFragment extends BaseCompetitionListFragment {

    public static final String TAG = "ChallengeListFragment";

    public ChallengeListFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void setUpAdapter() {
        // The intermediary is built first because the adapter is constructed around it together
        // with the layout manager.
        mListIntermediary = new CompetitionListIntermediary(getContext(), ExamTimeZoneType.CHALLENGE);
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mListIntermediary);
    }

    @Override
    protected void loadQuizListByTagIds(final boolean isLoadMore) {
        // When offline, nothing is requested and the paging fields stay unchanged. The full-screen
        // network-failure view appears only when no rows are listed, so shown rows stay visible,
        // while the spinner is always stopped.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if (mExamList.isEmpty()) {
                mCommonStateView.showNetWorkConnectFailed();
            }
            mSrlContainer.setRefreshing(false);
            showMessage(getString(R.string.hyeec_network_exception));
            Logger.write(Log.INFO, "E-EXAM-CENTER", getString(R.string.hyeec_network_exception));


        } else {
            //最大页的页码的页码
            if (mTotalCount % 20 > 0) {
                // Ceiling division by the page size of 20: 45 items give 45/20+1 = 3 pages, 40
                // give exactly 2, and 0 gives 0 pages.
                mMaxPageNo = mTotalCount / 20 + 1;
            } else {
                mMaxPageNo = mTotalCount / 20;
            }
            if (isLoadMore) {
                // Pages are 0-based, so with 3 pages, after pages 0, 1 and 2 succeeded mPageNo is
                // 3 and load-more stops; with 0 pages it stops at once.
                if (mMaxPageNo <= 0 || mPageNo >= mMaxPageNo) {
                    //最后一页了
                    return;
                }
            } else if (!mIsLoading) {
                // A refresh restarts at page 0 only when no request is in flight, so a running
                // load keeps its page number.
                mPageNo = 0;
            }

            // A call made while a request is loading does nothing; both callbacks clear the flag
            // so the next call can run.
            if (!mIsLoading) {
                mIsLoading = true;
                Logger.write(Log.INFO, "E-EXAM-CENTER", getString(R.string.hyeec_listview_loading));
                // The page size 20 here must match the divisor used for mMaxPageNo; end_time and
                // DESC are the sort arguments, and transformSchedulers sets the threads the
                // request and callbacks use.
                getDataLayer().getExamCenterService().getExamList("",
                        mTagIdsOfFilterCondition,
                        4,
                        3,
                        mPageNo,
                        20,
                        0, "end_time", "DESC")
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
                                // The page number advances only here, so a failed page is
                                // requested again by the next load.
                                mPageNo++;
                                if (mSrlContainer.isRefreshing()) {
                                    mSrlContainer.setRefreshing(false);
                                }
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
                                // A failed load-more changes only the footer state, and only from
                                // state 0, so rows already shown stay visible; a failed refresh
                                // shows the load-failure state only when no rows are listed.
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

                                showMessage(throwable.getMessage());
                            }
                        });
            }
        }
    }
}
