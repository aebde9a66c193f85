/*
 * Shows a pull-to-refresh, paged list of study units queried with status 0, with rows built by
 * EleStudyMineLearningIntermediary. After the views are built, a cached list is bound from the
 * stores and resource types are fetched. The joined type string becomes unitBusinessType, which
 * narrows both the cached and the remote study-unit queries. A filter event can replace that
 * string with the user's selection, and the hasFilter flag then makes refreshes skip the type
 * fetch. The overridden doActionData and doActionByFailData stop the spinner and switch the
 * StateViewManager between empty, content and load-fail views.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as its own view bridge: the show and dismiss methods forward to the swipe layout and the
 * StateViewManager, while list data reaches the base class through getListDataByLoacl and
 * getListDataByRemote.
 */
public class EleStudyMineNotStartFragment extends EBaseRecylerViewFragment<Object> implements EleStudyMineOnClickListener, BaseViewBridge<List<Object>> {
    public boolean isShowHeaderView = false;

    /**
     * Study status passed to both the cached and the remote study-unit queries; no shown code
     * changes it from 0.
     */
    private int status = 0;

    /** 我的学习数据模型 */
    protected PagerResultUserStudyUnitVo mEleStudyMine;

    /**
     * Looked up only when isShowHeaderView is true, so it stays null otherwise.
     */
    protected SimpleHeader mHeaderView;
    /** The Swipe container. */
    private SwipeRefreshLayout mSrlContainer;
    /** 学习列表 */
    private RecyclerView mRvList;
    /** * 是否可以上拉加载 */
    private boolean isCanPage = false;
    /** 是否在顶部 */
    private boolean isAppBarAllVisible;

    /**
     * Created in initStateViewManager during afterCreate; every show call below that uses it needs
     * that step to have run.
     */
    private StateViewManager mStateViewManager;

    /**
     * True while a non-empty filter selection is active. requestRefreshData uses it to reload the
     * list directly instead of fetching resource types again, and both type callbacks leave
     * unitBusinessType alone while it is set.
     */
    private boolean hasFilter = false;
    /**
     * Comma-separated type string sent with every study-unit query; for example, a selection of
     * "a" and "b" gives "a,b".
     */
    private String unitBusinessType = "";
    private String originalUnitBusinessType = ""; // 原始未过滤的筛选类型

    private int lastVisibleItem;
    /**
     * Selects the new-UI card conversion in both queries, the intermediary's layout mode, and
     * whether setView adds the divider decoration.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;

    /**
     * Creates a new instance.
     *
     * @param isShowHeaderView 标题栏是否显示
     */
    public static EleStudyMineNotStartFragment newInstance(boolean isShowHeaderView, boolean isNewUi) {
        // The flags are set directly on the new instance and must be in place before afterCreate
        // runs, since setView, bindDefer and the intermediary read them.
        EleStudyMineNotStartFragment fragment = new EleStudyMineNotStartFragment();
        fragment.isShowHeaderView = isShowHeaderView;
        fragment.isNewUi = isNewUi;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Like dismissRefresh, this needs initView to have run, because mSrlContainer is assigned
     * there.
     */
    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

    }

    @Override
    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        // Clears the backing list before notifying the adapter, so old rows are not left under the
        // empty view.
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    @Override
    public void showContent(List<Object> tempData) {
        // The passed list is not read here; only the state view changes.
        mStateViewManager.showContent();
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem item) {

    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    @Override
    public void onItemClick(EleStudyListItem item) {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: listeners and decorations need the views from initView, the
        // StateViewManager wraps mRvList, and the cached query starts before the resource-type
        // request.
        CloudAtlasUtil.eventMyStudyListStarting(getActivity(), getString(R.string.ele_my_list_starting));
        initView();
        initListener();
        setView();
        initStateViewManager();
        getListDataLoacl();
        requestData();
    }

    private void initStateViewManager() {
        // Wraps the list with empty, loading and retry states. It shows loading at once, so the
        // placeholder stays visible until the first result or failure.
        mStateViewManager = StateViewManager.with(mRvList)
                .empty(null, getString(R.string.ele_mystudy_mine_not_start_nodata), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new MyStudyRetryListener(this))
                .showShimmer(false)
                .build();
        mStateViewManager.showLoading();
    }

    /**
     * Holds the fragment only weakly, so the state view's listener does not keep the fragment
     * reachable; a retry after the fragment is collected does nothing.
     */
    private static class MyStudyRetryListener implements RetryListener{
        private WeakReference<EleStudyMineNotStartFragment> eleStudyMineNotStartFragment;
        public MyStudyRetryListener(EleStudyMineNotStartFragment eleStudyMineNotStartFragment)
        {
            this.eleStudyMineNotStartFragment = new WeakReference<>(eleStudyMineNotStartFragment);
        }
        @Override
        public void onRetry() {
            if(eleStudyMineNotStartFragment != null && eleStudyMineNotStartFragment.get() != null)
            {
                // Shows the loading placeholder again before reloading, so the fail view is
                // replaced while the request runs.
                eleStudyMineNotStartFragment.get().mStateViewManager.showLoading();
                eleStudyMineNotStartFragment.get().requestRefreshData();
            }

        }
    }

    /**
     * Builds the cached list in steps. Each time the store binding emits resource types, the type
     * strings are updated and the study units for the current types and status are read from
     * PagerResultUserStudyUnitVoStore. They are then converted into card items for the chosen UI
     * and unwrapped to their item list.
     */
    private Observable<List<Object>> bindDefer() {
        return ResourceTypesStore.get().bind()
                .flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
                    @Override
                    public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                        // This keeps the unfiltered type list so that clearing a filter can
                        // restore it without another request; an active filter is kept.
                        originalUnitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        if (!hasFilter) {
                            unitBusinessType = originalUnitBusinessType;
                        }
                        // The store result is wrapped with just, so it is read when this mapping
                        // runs for each type emission, then passed through the card conversion
                        // chosen by isNewUi.
                        return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status)).compose(TransformerUtil.applyDataCardConversion(isNewUi));
                    }
                })
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // A null page maps to a null list rather than an empty one; doActionData
                        // and doActionByFailData treat both the same.
                        return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.<List<Object>>just(null);
                    }
                });
    }

    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        // Enables load-more paging and sets the text shown once no more data remains.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(loaderConfiguration, mRvList, null);
    }

    private void initListener() {
        // 设置下拉刷新
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Posts a request to recount study statuses before reloading; retries, filters and
                // other events reach the same refresh path without this post.
                EventBus.postEvent("event_refresh_my_study_status_count");
                requestRefreshData();
            }

        });
    }

    private void setView() {
        mRvList.setHasFixedSize(true);
        if(!isNewUi){
            // The divider is added only for the old UI, and its orientation is read from the base
            // class's mLayoutManager.
            CommonDividerItemDecoration itemDecoration = new CommonDividerItemDecoration(getActivity(), mLayoutManager.getOrientation(), R.color.ele_mystudy_pltCourseStudyListBackground, (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(itemDecoration);
        }
        mRvList.setVisibility(View.VISIBLE);

        if (isShowHeaderView) {
            // The header is looked up only here, so mHeaderView remains null when the header is
            // hidden.
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }

    private void initHeader() {
        mHeaderView.bindLeftView((String) null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    /**
     * Fetches resource types through applyIoSchedulers. On success the type strings are updated
     * and getListData is called with true. On failure the spinner stops.
     */
    private void requestData() {
        ResourceTypesStore.get()
                .getResourceType()
                .compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        // This refreshes the saved unfiltered list, and the active one when no
                        // filter is set. A later empty filter then falls back to the latest types.
                        originalUnitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        if (!hasFilter) {
                            unitBusinessType = originalUnitBusinessType;
                        }
                        getListData(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        // With rows already listed, a failed type fetch leaves them visible
                        // instead of showing the fail view.
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });
    }

    /**
     * 获取远程数据
     */
    private Observable<List<Object>> requestStudyUnityList(int pageIndex, int pageSize) {
        // Note the argument order: the store takes pageSize before pageIndex, the reverse of this
        // method's parameters. The index comes from the base class; see getRequestPage.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyList(status, unitBusinessType, pageSize, pageIndex).compose(TransformerUtil.applyDataCardConversion(isNewUi)).flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
            @Override
            public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.<List<Object>>just(null);
            }
        });

    }

    private void requestRefreshData() {
        // While a filter is active, the resource types are not fetched again; the list reloads
        // with the user's selection.
        if (hasFilter) {
            // Reloads with the user's current type selection, without fetching resource types
            // again.
            getListData(true);
        } else {
            requestData();
        }
    }

    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean visible) {
        this.isAppBarAllVisible = visible;
        // Pull-to-refresh is enabled only while the event reports the app bar as fully visible.
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    @ReceiveEvents(name = "event_refresh_by_cancel_roll")
    public void refresByCancelRoll(String tag) {
        // Reuses the refresh path, so any active filter is kept.
        requestRefreshData();
    }

    @ReceiveEvents(name = "event_on_study_status_studying_count_changed")
    public void onStudingCuntChanged() {
        // Reuses the refresh path, so any active filter is kept.
        requestRefreshData();
    }


    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(final List<SingleFilterResult> value) {
        // Removes the sticky copy of this event before handling it. Only the first result's values
        // are used; a missing or empty value list clears the filter and restores the unfiltered
        // types.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        if (value.isEmpty() || value.get(0) == null || value.get(0).getValueList() == null || value.get(0).getValueList().isEmpty()) {
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
        } else {
            List<String> valueList = value.get(0).getValueList();
            int listSize = valueList.size();
            hasFilter = true;
            unitBusinessType = "";
            // Blank entries are skipped and the rest are joined with commas; for example, ["a",
            // "", "b"] gives "a,b". If every entry is blank, the string stays empty while
            // hasFilter is still true.
            for (int i = 0; i < listSize; i++) {
                String unitType = valueList.get(i);
                if (!TextUtils.isEmpty(unitType)) {
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = unitType;
                    } else {
                        unitBusinessType = unitBusinessType + ',' + unitType;
                    }
                }
            }
        }

        // With hasFilter now set or cleared, this either reloads the list directly or fetches the
        // types first.
        requestRefreshData();
    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> data) {
        // As in the type-fetch error path, the fail view shows only when the passed list is null
        // or empty.
        if (data == null || data.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void doActionData(boolean isRefresh, List<Object> data) {
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        // A null or empty result shows the empty state and its text set in initStateViewManager.
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // The cached source is the bindDefer chain, so it uses the type string and status held at
        // the time it runs.
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageSize) {
        return requestStudyUnityList(pageIndex,pageSize);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call, carrying the current isNewUi.
        return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // Integer division of the loaded rows by the page size; for example, 25 rows with a size
        // of 10 gives 2, and a null list gives 0.
        return data != null ? (data.size() / mPageSize) : 0;
    }
}
