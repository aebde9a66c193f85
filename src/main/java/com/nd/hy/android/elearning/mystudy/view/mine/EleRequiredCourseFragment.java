/*
 * Loads the required-course list through the base recycler fragment. It shows loading, asks for
 * the stored copy, then asks for the first remote page, and the base class hands each result to
 * doActionData or doActionByFailData. Both sources run through the same card conversion, chosen by
 * isNewUi, and itemsOf reduces each result to its items. A pull to refresh or the required-count
 * event asks for the first page again.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The tab of the user's required courses that are not finished (statuses 0 and 1), paged.
 */
public class EleRequiredCourseFragment extends EBaseRecylerViewFragment<Object> {
    private static final String STATUS_UNFINISHED = "0,1";

    private boolean isShowHeaderView;
    /**
     * This flag picks the card conversion for both data sources and also how the intermediary
     * draws rows.
     */
    private boolean isNewUi = true;
    private SwipeRefreshLayout mSrlContainer;
    private StateViewManager mStateViewManager;

    public static EleRequiredCourseFragment newInstance(boolean isShowHeaderView, boolean isNewUi) {
        EleRequiredCourseFragment fragment = new EleRequiredCourseFragment();
        fragment.isShowHeaderView = isShowHeaderView;
        fragment.isNewUi = isNewUi;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        RecyclerView list = (RecyclerView) findViewCall(R.id.ele_study_list);
        // Turns load-more on, with the no-more-data text shown at the end of the list; the
        // RecyclerView found above is passed in directly.
        initRecyclerView(new BaseEleRecylerViewFragment.LoaderConfiguration.Builder().setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data)).build(), list, null);
        mStateViewManager = StateViewManager.with(list)
                .empty(null, getString(R.string.ele_mystudy_mine_require_nodata), null)
                .build();
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData(true);
            }
        });
        // Loading is shown first; the stored copy is requested before the remote first page.
        mStateViewManager.showLoading();
        getListDataLoacl();
        getListData(true);
    }

    @ReceiveEvents(name = "event_on_study_status_require_count_changed")
    private void onRequireCountChanged() {
        getListData(true);
    }

    private static Observable<List<Object>> itemsOf(Observable<PagerResultUserStudyUnitVo> page) {
        return page.map(new Func1<PagerResultUserStudyUnitVo, List<Object>>() {
            @Override
            public List<Object> call(PagerResultUserStudyUnitVo result) {
                // A null page maps to a null list, which doActionData treats as empty.
                return result == null ? null : result.getItems();
            }
        });
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        return itemsOf(MyStudyStore.get().bindRequiredCourse()
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi)));
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageSize) {
        return itemsOf(MyStudyStore.get().requestRequiredCourse(pageIndex, pageSize, null, STATUS_UNFINISHED)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi)));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // The next page to ask for is derived from the rows already held. With 40 rows and a page
        // size of 20 it is page 2; with no data yet it is 0.
        return data != null ? data.size() / mPageSize : 0;
    }

    @Override
    public void doActionData(boolean isRefresh, List<Object> data) {
        // Both outcome methods stop the refresh spinner first, whichever request answered.
        mSrlContainer.setRefreshing(false);
        if (data == null || data.isEmpty()) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> data) {
        mSrlContainer.setRefreshing(false);
        // A failure switches to the failure view only when nothing is shown; rows that are already
        // loaded stay visible.
        if (data == null || data.isEmpty()) {
            mStateViewManager.showLoadFail();
        }
    }
}
