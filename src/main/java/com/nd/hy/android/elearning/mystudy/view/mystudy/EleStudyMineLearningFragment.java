/*
 * Shows the user's in-progress study units in a paged list with pull-to-refresh, first from
 * locally cached data and then from the server. On creation it builds the views, shows a loading
 * placeholder, binds local data and then fetches resource types, whose joined string becomes the
 * type filter for the remote list request. The base recycler fragment calls back into
 * getListDataByLoacl, getListDataByRemote and the doAction methods, which switch the state view
 * between content, empty and failure. Event bus handlers for filter changes, refresh requests and
 * app bar offsets share the unitBusinessType and hasFilter state, so a chosen filter survives
 * later refreshes until it is cleared.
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
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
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

public class EleStudyMineLearningFragment extends EBaseRecylerViewFragment<Object> implements EleStudyMineOnClickListener, BaseViewBridge<List<Object>> {
    protected PagerResultUserStudyUnitVo mEleStudyMine;
    private RecyclerView mRvList;
    /**
     * Comes back through this key after recreation; onSaveInstanceState writes it under the same
     * key.
     */
    @Restore("is_show_header_view")
    public boolean isShowHeaderView = false;
    /**
     * Passed to the card conversion and the adapter intermediary; when false, setView also adds a
     * divider between rows.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;
    private StateViewManager mStateViewManager;
    private SwipeRefreshLayout mSrlContainer;
    private boolean isCanPage = false;
    /**
     * Study status code sent unchanged with both the local query and the remote list request.
     */
    private int status = 1;
    /**
     * Comma-joined type string sent with list requests: either every cached resource type or the
     * values picked in the filter.
     */
    private String unitBusinessType = "";
    private boolean isAppBarAllVisible;
    private int lastVisibleItem;

    protected SimpleHeader mHeaderView;

    /**
     * Unfiltered type string from the last resource-type load, restored when a filter is cleared.
     */
    private String originalUnitBusinessType = "";

    /**
     * True while a filter with values is active; it stops resource-type loads from overwriting
     * unitBusinessType.
     */
    private boolean hasFilter = false;
    public EleStudyMineLearningFragment() {
    }

    /**
     * Flags are set as fields on the new instance, not in an arguments bundle.
     */
    public static EleStudyMineLearningFragment newInstance(boolean isShowHeaderView, boolean isNewUi, StudyStatus status) {
        EleStudyMineLearningFragment eleStudyCountFragment = new EleStudyMineLearningFragment();
        eleStudyCountFragment.isShowHeaderView = isShowHeaderView;
        eleStudyCountFragment.isNewUi = isNewUi;
        return eleStudyCountFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_show_header_view", isShowHeaderView);
    }

    /**
     * Order matters: initView finds mRvList and the swipe layout, which initListener, setView and
     * the state manager all use; cached rows are bound before the network request starts.
     */
    @Override
    protected void afterCreate(Bundle bundle) {
        CloudAtlasUtil.eventMyStudyListStarting(getActivity(), getString(R.string.ele_my_list_starting));
        initView();
        initListener();
        setView();
        initStateViewManager();
        getListDataLoacl();
        requestData();
    }

    private void initStateViewManager() {
        // The state views wrap the list itself, and the retry listener holds the fragment only
        // weakly.
        mStateViewManager = StateViewManager.with(mRvList)
                .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
        // Loading stays visible until doActionData, doActionByFailData or the requestData error
        // handler replaces it.
        mStateViewManager.showLoading();
    }

    /**
     * Builds the list from locally stored data. The type string is rebuilt from the cached
     * resource types and saved as the unfiltered value, so a later cleared filter has something to
     * return to; an active filter string is kept.
     */
    private Observable<List<Object>> bindDefer() {
        return ResourceTypesStore.get().bind().flatMap(
                new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
                    @Override
                    public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                        originalUnitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        if (!hasFilter) {
                            unitBusinessType = originalUnitBusinessType;
                        }
                        // The store lookup runs inside the flatMap and is wrapped with just, so it
                        // sees the type string chosen in the lines above.
                        return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status)).compose(TransformerUtil.applyDataCardConversion(isNewUi));
                    }
                }
        ).flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
            @Override
            public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                // A missing page emits a null list, which doActionData treats like an empty one.
                return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just(null);
            }
        });
    }

    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        // Load-more paging is on, and the given text is shown once no more rows come back.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true).setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data)).build();
        initRecyclerView(loaderConfiguration, mRvList, null);

    }

    private void initListener() {
        // A pull shows the spinner, asks listeners to refresh their status counts, then reloads
        // the list.
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefresh();
                EventBus.postEvent("event_refresh_my_study_status_count");
                requestRefreshData();

            }
        });
    }


    private void setView() {

        //添加分割线
        mRvList.setHasFixedSize(true);

        // Only the older layout gets a 15dp divider in the list background colour.
        if (!isNewUi) {
            CommonDividerItemDecoration itemDecoration = new CommonDividerItemDecoration(getActivity(),
                    mLayoutManager.getOrientation(),
                    R.color.ele_mystudy_pltCourseStudyListBackground,
                    (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));

            mRvList.addItemDecoration(itemDecoration);
        }

        mRvList.setVisibility(View.VISIBLE);
        // The header is looked up and shown only when requested; otherwise mHeaderView stays null.
        if (isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }

    private void initHeader() {
        mHeaderView.bindLeftView((String) null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button closes the hosting activity.
                getActivity().finish();
            }
        });


        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    /**
     * Resource types are fetched first, because the list request needs their joined type string. A
     * successful fetch keeps an active filter string and reloads from the first page.
     */
    private void requestData() {
        ResourceTypesStore.get().getResourceType().compose(
                applyIoSchedulers()).subscribe(
                new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        originalUnitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        if (!hasFilter) {
                            unitBusinessType = originalUnitBusinessType;
                        }
                        // Reloads with refresh set, so the list restarts rather than appending.
                        getListData(true);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner stops, but the failure view replaces the list
                        // only when no rows are already shown, so cached rows stay visible.
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                }
        );
    }

    private Observable<List<Object>> requestStudyUnityList(int pageIndex, int pageSize) {
        // The store takes page size before page index, the reverse of this method's parameters.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyList(status, unitBusinessType, pageSize, pageIndex).compose(TransformerUtil.applyDataCardConversion(isNewUi)).flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
            @Override
            public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just(null);
            }
        });
    }

    private void requestRefreshData() {
        // A filtered reload skips the resource-type fetch, since the filter string does not depend
        // on it.
        if(hasFilter){
            getListData(true);
        }else{
            requestData();
        }
    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    /**
     * Left empty; the swipe layout's enabled state comes from the app bar offset event instead.
     */
    @Override
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {

    }

    @Override
    public void dismissRefresh() {
        if (mSrlContainer.isRefreshing()) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    /**
     * Rows are cleared and the adapter notified before the empty view appears, so no stale rows
     * remain behind it.
     */
    @Override
    public void showEmpty() {
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    /**
     * The passed list is not read; rows are held by the base fragment's data.
     */
    @Override
    public void showContent(List<Object> tempData) {

        mStateViewManager.showContent();
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem entity) {

    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    /**
     * Swipe-to-refresh is enabled exactly when the posted flag is true.
     */
    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean isVisible) {
        isAppBarAllVisible = isVisible;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    @ReceiveEvents (name = "event_refresh_by_cancel_roll")
    public void refresByCancelRoll(String str){
        requestRefreshData();
    }

    @ReceiveEvents(name = "event_on_study_status_studying_count_changed")
    public void onStudingCuntChanged() {
        requestRefreshData();
    }

    /**
     * Only the first filter result is read. Its non-empty values are joined with commas, so ["a",
     * "", "b"] gives "a,b". An empty result list, or a first result without values, clears the
     * filter and restores the unfiltered string. If every value is empty, hasFilter is still true
     * and the type string stays "".
     */
    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<SingleFilterResult> singleFilterResults){
        // The filter event is sticky; clearing it stops the same selection from being delivered
        // again when a receiver registers later.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        if(!singleFilterResults.isEmpty()&&singleFilterResults.get(0)!=null&&singleFilterResults.get(0).getValueList()!=null&&!singleFilterResults.get(0).getValueList().isEmpty()) {
            List<String> temp = singleFilterResults.get(0).getValueList();
            int size = temp.size();
            hasFilter = true;
            unitBusinessType = "";
            for (int i = 0; i < size; i++) {
                String tempStr = temp.get(i);
                if(TextUtils.isEmpty(tempStr)){
                    continue;
                }
                if(TextUtils.isEmpty(unitBusinessType)){
                    unitBusinessType = tempStr;
                }else{
                    unitBusinessType = unitBusinessType+","+tempStr;
                }
            }
        }else{
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
        }
        // Each filter change reloads from the first page with the new type string.
        getListData(true);
    }

    @Override
    public void onItemClick(EleStudyListItem entity) {

    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> data) {
        // A failed load shows the failure view only when there are no rows to keep showing.
        if(data == null || data.size() == 0){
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
        // An empty or null result shows the empty view; any rows show the content.
        if(data == null || data.size() == 0){
            mStateViewManager.showEmpty();
        }else{
            mStateViewManager.showContent();
        }
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // Local rows come from bindDefer, which also refreshes originalUnitBusinessType from the
        // cached types.
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int page, int pageSize) {
        return requestStudyUnityList(page,pageSize);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call, with the same layout flag as the card
        // conversion.
        return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // Pages already loaded, rounded down: 20 rows with page size 10 gives 2, and 25 rows also
        // gives 2. Null data gives 0; mPageSize must be non-zero.
        return this.data != null?this.data.size() / this.mPageSize:0;
    }

    /**
     * A static nested class with a weak reference, so the listener kept by the state view does not
     * keep a destroyed fragment alive.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleStudyMineLearningFragment> eleStudyMineLearningFragment;

        public MyStudyRetryListener(EleStudyMineLearningFragment fragment) {
            eleStudyMineLearningFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onRetry() {
            // Retry shows loading again and restarts from the resource-type fetch, the same path
            // as the first load.
            if (eleStudyMineLearningFragment != null && eleStudyMineLearningFragment.get() != null) {
                eleStudyMineLearningFragment.get().mStateViewManager.showLoading();
                eleStudyMineLearningFragment.get().requestData();
            }
        }

    }
}
