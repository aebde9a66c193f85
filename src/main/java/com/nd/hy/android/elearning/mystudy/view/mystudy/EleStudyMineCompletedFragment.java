/*
 * Shows the user's completed study units in a paged list with pull-to-refresh, empty, loading and
 * retry states. The base recycler fragment drives loading: getListDataByLoacl supplies cached
 * items bound to the resource-type store, getListDataByRemote fetches pages, and the results come
 * back through doActionData or doActionByFailData, which switch the StateViewManager. All queries
 * share the type key unitBusinessType. It is filled from the joined resource types unless a filter
 * event has replaced it, and originalUnitBusinessType keeps the unfiltered value so the filter can
 * be cleared. Swipes, retry, the finish-count event and filter events all lead back to
 * getListData(true), and item clicks open a course or training page.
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
import com.nd.hy.android.elearning.mystudy.module.StudyTypeItem;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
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
 * 已经完成
 */
public class EleStudyMineCompletedFragment extends EBaseRecylerViewFragment<Object> implements BaseViewBridge<List<Object>>, EleStudyMineOnClickListener {

    public boolean isShowHeaderView = false;                //是否显示标题栏
    @Restore("is_new_ui")
    public boolean  isNewUi         = false;

    private boolean          isCanPage        = false;

    protected SimpleHeader mHeaderView;
    private   SwipeRefreshLayout mSrlContainer;
    private RecyclerView  mRvList;
    private StateViewManager mStateViewManager;

    /**
     * Passed unchanged as the status argument to both the cached bind and the remote page request,
     * so both sources query the same status.
     */
    private int    status               = 2;                           //查询状态
    private String unitBusinessType     = "";                          //分页关键字：单位的业务类型
    /**
     * Always overwritten with the full joined type list on each fetch, even while filtering;
     * onFilter copies it back into unitBusinessType when the filter is cleared.
     */
    private String originalUnitBusinessType     = "";                          //分页关键字：单位的业务类型
    /**
     * While true, newly fetched resource types no longer overwrite unitBusinessType, and a refresh
     * skips the type fetch.
     */
    private boolean hasFilter           = false;                       //是否有筛选

    //是否展开标志
    private boolean isAppBarAllVisible;

    //滚动到底部的Item下标
    private int lastVisibleItem;

    /**
     * Holds the fragment only weakly, so the state view's retry callback does not keep it
     * reachable; if the fragment has been collected, a retry does nothing.
     */
    private static class MyStudyRetryListener implements RetryListener {
        private WeakReference<EleStudyMineCompletedFragment> eleStudyMineCompletedFragment;

        public MyStudyRetryListener(EleStudyMineCompletedFragment eleStudyMineCompletedFragment) {
            this.eleStudyMineCompletedFragment = new WeakReference<EleStudyMineCompletedFragment>(eleStudyMineCompletedFragment);
        }

        @Override
        public void onRetry() {
            // Calls get() again for each use rather than keeping one strong reference, so each
            // call re-checks that the fragment is still there.
            if (eleStudyMineCompletedFragment != null && eleStudyMineCompletedFragment.get() != null) {
                eleStudyMineCompletedFragment.get().mStateViewManager.showLoading();
                eleStudyMineCompletedFragment.get().requestData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment_completed;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initView must find mRvList before initStateViewManager wraps it, and the
        // cached list is bound before the remote request so stored items can appear first.
        CloudAtlasUtil.eventMyStudyListFinish(getActivity(), getString(R.string.ele_my_list_finish));
        initView();
        initStateViewManager();
        getListDataLoacl();
        requestData();
    }

    /**
     * The flags are set as plain fields on the new instance, so they must be set here before the
     * fragment is attached; isNewUi selects the card conversion, the item layout and whether
     * dividers are drawn.
     */
    public static EleStudyMineCompletedFragment newInstance(boolean isShowHeaderView,boolean isNewUi) {
        EleStudyMineCompletedFragment fragmentAll = new EleStudyMineCompletedFragment();
        fragmentAll.isShowHeaderView = isShowHeaderView;
        fragmentAll.isNewUi=isNewUi;
        return fragmentAll;
    }

    /**
     * Pull-to-refresh is enabled only while the enclosing app bar reports itself fully expanded,
     * so the swipe gesture does not compete with collapsing it.
     */
    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean isAppBarAllVisible) {
        this.isAppBarAllVisible = isAppBarAllVisible;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    private void initHeader() {
        // The left header button closes the whole hosting activity, not just this fragment.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes this list and also broadcasts so other views recount study statuses.
                requestRefreshData();
                //发广播，刷新课程学习状态
                EventBus.postEvent("event_refresh_my_study_status_count");
            }
        });

        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        mRvList.setHasFixedSize(true);
        BaseEleRecylerViewFragment.LoaderConfiguration build = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
            // initRecyclerView sets up mLayoutManager, which the divider below reads for its
            // orientation, so the divider must be added after this call.
            initRecyclerView(build,mRvList, null);
        // Dividers are drawn only for the old UI.
        if(!isNewUi){
            CommonDividerItemDecoration itemDecoration = new CommonDividerItemDecoration(getActivity(), mLayoutManager.getOrientation(), R.color.ele_mystudy_color_10, (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(itemDecoration);
        }


        mRvList.setVisibility(View.VISIBLE);

        // When the header is not shown, mHeaderView stays null and initHeader is never called.
        if (isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }

    private void initStateViewManager() {
        // The empty-state text is specific to completed items; the loading placeholder is a static
        // layout because shimmer is turned off.
        mStateViewManager = StateViewManager.with(mRvList)
                .empty(null, getString(R.string.ele_mystudy_mine_complete_nodata), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new MyStudyRetryListener(this))
                .showShimmer(false)
                .build();
        mStateViewManager.showLoading();
    }

    private void requestData() {

        ResourceTypesStore.get().getResourceType()
                .compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        // Joins the fetched types into the comma key used by the list queries.
                        String types = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        if (!hasFilter) {
                            unitBusinessType = types;
                        }
                        // Set whether or not a filter is active, so a later filter clear restores
                        // the latest type list.
                        originalUnitBusinessType = types;
                        getListData(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        // The failure state is shown only when nothing is listed yet, so a failed
                        // refresh keeps the rows already on screen.
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });

    }

    /**
     * 绑定已完成数据缓存Store，并且获取最新数据
     */
    private Observable<List<Object>> bindDefer() {
        return ResourceTypesStore.get().bind()
                .compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                .flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
                    @Override
                    public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                        // Loading the local cache also refreshes the unfiltered type list; a filter
                        // set before this runs is kept.
                        originalUnitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        if (!hasFilter) {
                            unitBusinessType = originalUnitBusinessType;
                        }
                        // Reads the stored page synchronously for the current key and status, then
                        // applies the same card conversion as the remote path so both sources
                        // produce the same item kinds.
                        return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status)).compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi));
                    }
                })
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo studyUnitVo) {
                        // A missing page is passed on as a null list rather than as an error.
                        return studyUnitVo!=null?Observable.just(studyUnitVo.getItems()):Observable.just(null);
                    }
                });
    }

    private void requestRefreshData() {
        // With a filter active, the refresh reuses the filtered type key; otherwise the resource
        // types are fetched again.
        if (hasFilter) {
            getListData(true);
        } else {
            requestData();
        }
    }

    /**
     * Builds the remote query from the shared status and unitBusinessType, so a filter applied
     * before paging changes every page fetched after it.
     */
    private Observable<List<Object>> requestStudyUnityList(int page, int pageSize) {
        return PagerResultUserStudyUnitVoStore.get()
                .getUserStudyList(status, unitBusinessType, pageSize, page)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo studyUnitVo) {
                        return studyUnitVo!=null?Observable.just(studyUnitVo.getItems()):Observable.just(null);
                    }
                });
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        // The old rows are cleared and the adapter notified before the empty state shows, so stale
        // items do not stay behind it.
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    @Override
    public void showContent(List<Object> tempData) {
        mStateViewManager.showContent();
    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void setRefreshEnable(boolean isRefresh) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

    }

    @Override
    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showToast(String msg) {
        showSnackBar(msg);
    }

    @Override
    public void onItemClick(EleStudyListItem vo) {
        toStudyDdeil(vo);
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem vo) {

    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    /**
     * Only public courses and trainings lead anywhere; other object types are ignored. For each,
     * if the module exposes a component URI the page is opened at that URI with the object id
     * appended; otherwise the module's API call is made with the activity.
     */
    private void toStudyDdeil(EleStudyListItem vo) {
        String cmpUrl = null;
        if (vo.getObjectType() != null && vo.getObjectType() == StudyTypeItem.TYPE_PUBLIC_COURSE) {
            cmpUrl = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).getCmpUri();
            if (TextUtils.isEmpty(cmpUrl)) {
                ModuleCallFactory.getMyStudyFacade().getCourseStudy(false)
                        .doAPICallWithActivity(getActivity(), vo.getObjectId());
            }else {
            EleAppFactory.getInstance().goPage(getActivity(),cmpUrl + vo.getObjectId());
        }
        } else if (vo.getObjectType() != null && vo.getObjectType() == StudyTypeItem.TYPE_TRAIN) {
            MethodProtocol trainCertification=ModuleCallFactory.getMyStudyFacade().getTrainCertification();
            //画面跳转，传递参数：ID， 名称
            cmpUrl = trainCertification.getCmpUri();
            if (TextUtils.isEmpty(cmpUrl)) {
                // Unlike the course path, the API call for a training also passes the object name.
                trainCertification.doAPICallWithActivity(getActivity(), vo.getObjectId(),vo.getObjectName());
            }else{
            EleAppFactory.getInstance().goPage(getActivity(), cmpUrl + vo.getObjectId());
            }
        }
    }

    @ReceiveEvents(name = "event_on_study_status_finish_count_changed")
    public void onFinishCountChanged() {
        // Uses the same path as a swipe refresh, so with a filter active the filtered key is
        // reused without fetching types again.
        requestRefreshData();
    }


    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<SingleFilterResult> results) {
        // The sticky filter event is cleared first so it is not delivered again on a later
        // registration.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        // 有筛选条件
        if (!results.isEmpty() && results.get(0) != null && results.get(0).getValueList() != null && !results.get(0).getValueList().isEmpty()) {
            List<String> values = results.get(0).getValueList();

            int size = values.size();
            hasFilter = true;
            unitBusinessType = "";

            // Joins the non-empty values with commas, skipping blanks: for values x, an empty
            // string and y, the key becomes "x,y". If every value is empty, the key stays empty
            // while hasFilter is true.
            for (int i = 0; i < size; i++) {
                String value = values.get(i);
                if (!TextUtils.isEmpty(value)) {
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = value;
                    } else {
                        unitBusinessType += "," + value;
                    }
                }
            }
            // 无筛选条件
        } else {
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
        }
        // Both branches restart the list from its first load with the new key.
        getListData(true);
    }

    @Override
    public void doActionByFailData(boolean isFirst, List<Object> data) {

            if (data == null || data.size() == 0) {
                mStateViewManager.showLoadFail();
            }

            if (mSrlContainer != null) {
                mSrlContainer.setRefreshing(false);
            }

    }

    @Override
    public void doActionData(boolean isFirst, List<Object> data) {

        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        if(data==null||data.size()==0){
            mStateViewManager.showEmpty();
        }
        else {
            mStateViewManager.showContent();
        }

    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int mPageIndex, int mPageSize) {
        return requestStudyUnityList(mPageIndex,mPageSize);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is created on each call, built with the current isNewUi.
        return new EleStudyMineLearningIntermediary(getContext(),isNewUi);
    }

    @Override
    public int getRequestPage() {
        return data!=null?data.size() / mPageSize:0;
    }
}
