/*
 * Lists competitions in pages of 20, earliest begin_time first. setUpAdapter puts a
 * CompetitionListIntermediary in appointment mode into the header/footer adapter.
 * loadQuizListByTagIds fetches one page at a time with the filter's tag ids. A refresh starts
 * again from page 0, and load-more asks for the next page. Both share mIsLoading and mPageNo with
 * the base class, and the results go to updateExamList.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.utils.NetWorkUtil;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;

import rx.functions.Action1;

/**
 * The competitions not begun yet, which take appointments, the soonest first.
 */
public class AppointListFragment extends BaseCompetitionListFragment {

    @Override
    protected void setUpAdapter() {
        mListIntermediary = new CompetitionListIntermediary(getContext(), ExamTimeZoneType.APPOINTMENT);
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mListIntermediary);
    }

    @Override
    protected void loadQuizListByTagIds(final boolean isLoadMore) {
        // Offline, nothing is fetched, and the failure view only replaces an empty list, so rows
        // already shown stay.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if (mExamList.isEmpty()) {
                mCommonStateView.showNetWorkConnectFailed();
            }
            mSrlContainer.setRefreshing(false);
            return;
        }
        // Pages needed for the total, rounded up: 45 items give (45+19)/20 = 3, so load-more stops
        // once mPageNo reaches 3.
        mMaxPageNo = (mTotalCount + 19) / 20;
        if (isLoadMore && (mMaxPageNo <= 0 || mPageNo >= mMaxPageNo)) {
            return;
        }
        // Only one request runs at a time; a refresh asked for during a load just ends the
        // spinner.
        if (mIsLoading) {
            if (!isLoadMore) {
                mSrlContainer.setRefreshing(false);
            }
            return;
        }
        if (!isLoadMore) {
            mPageNo = 0;
        }
        mIsLoading = true;
        getDataLayer().getExamCenterService().getExamList("", mTagIdsOfFilterCondition, 1, 3, mPageNo, 20, 0, "begin_time", "ASC")
                .compose(this.<ExamList>transformSchedulers())
                .subscribe(new Action1<ExamList>() {
                    @Override
                    public void call(ExamList examList) {
                        mIsLoading = false;
                        // mPageNo counts the pages loaded so far, so it is also the zero-based
                        // index of the next page to ask for.
                        mPageNo++;
                        mSrlContainer.setRefreshing(false);
                        updateExamList(examList, isLoadMore);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mIsLoading = false;
                        mSrlContainer.setRefreshing(false);
                        // A failed load-more shows its failure in the list's bottom state, not in
                        // the full-screen state view.
                        if (isLoadMore) {
                            mRvLoadMoreUtil.setBottomState(1);
                        } else if (mExamList.isEmpty()) {
                            mCommonStateView.showLoadFail();
                        }
                        showMessage(getString(R.string.hyeec_listview_loading_failed));
                    }
                });
    }
}
