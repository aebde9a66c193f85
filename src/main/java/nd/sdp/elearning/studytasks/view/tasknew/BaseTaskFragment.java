/*
 * Shows a paged, pull-to-refresh list of user tasks for one task type. It fills the list first
 * from the local store and then from the network. afterCreate wires the views, adapter and footer,
 * shows the loading state and binds local data. Resume, swipe refresh, the retry button, scrolling
 * to the end and a read-status event all call requestNetWork, which uses the shared offset and
 * limit fields. A response with offset 0 replaces the list and any other offset appends to it;
 * either way the response updates mTotalCount, posts the count on the event bus and switches the
 * state view between content, empty and error.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import nd.sdp.elearning.studytasks.module.PagerResultUserTaskVo;
import nd.sdp.elearning.studytasks.module.TaskStatusCount;
import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.PagerResultUserTaskVoStore;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 各 Task 列表界面基础类，封装相同字段
 */
public class BaseTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private EuiSwipeRefreshLayout mSwipeRefresh;
    private LinearLayoutManager mLayoutManager;

    private static final String TAG = "BaseTaskFragment";
    protected TaskListIntermediary mIntermediary;
    protected RecyclerViewHeaderFooterAdapter mTaskListAdapter;

    private RecyclerView mRvTaskList;

    /**
     * Filled from the "task_page_type" argument that newInstance stores under the same key;
     * initStatus turns it into taskStatus.
     */
    @Restore(value = "task_page_type")
    private ETaskType eTaskType;
    /**
     * Status code sent to the store and with count events: 1 for INPROGRESS, 0 for REQUIRED and
     * for every other type.
     */
    private int taskStatus;
    /**
     * Total reported by the server; comparing it with mUserTaskList.size() decides whether another
     * page exists.
     */
    private int mTotalCount;
    private List<UserTaskVo> mUserTaskList;
    /**
     * Start index of the next request. 0 makes the response replace the list, any other value
     * appends. loadMore sets it to the list size, and the refresh paths reset it to 0.
     */
    private int offset = 0;
    /**
     * Page size. For example, after a first page of 20 items, loadMore sets offset to 20.
     */
    private int limit = 20;

    protected View mFooterView;// 底部“加载更多”
    protected TextView mTvFooter;// 显示信息
    protected ProgressBar mPbFooter;// 显示等待
    protected RelativeLayout mRlFooter;//页脚
    /**
     * Keeps a second loadMore from starting while one is in flight; both the success and error
     * handlers clear it.
     */
    protected boolean isLoadingMore = false;

    private StateViewManager stateViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_new_task_list_frg;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // The root is wrapped so loading, empty and error states can cover the content; retry
        // shows loading and re-requests with the current offset.
        stateViewManager = StateViewManager.with(mRootView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        showLoading();
                        requestNetWork();
                    }
                }).build();

        return stateViewManager.getContainer();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: taskStatus must be set before any load, the views must exist before the
        // list and listeners, and initFootView needs the adapter built in initList.
        initStatus();
        initView();
        initList();
        setListener();
        initFootView();
        showLoading();
        loadLocalData();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Every resume re-requests using whatever offset is current.
        requestNetWork();
    }

    private void setListener() {
        mSwipeRefresh.setOnRefreshListener(this);
        mRvTaskList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // Counts data rows and headers but not the footer. With 20 items and no header,
                // the total is 20 and the last data row is position 19, so the check passes once
                // position 19 or the footer is visible.
                int totalItemCount = mTaskListAdapter.getIntermediaryItemCount() + mTaskListAdapter.getHeaderCount();
                // Pages only when scrolling has stopped at the end, no load is running and more
                // items remain. For example, a total of 45 with 20 loaded calls loadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem >= totalItemCount - 1
                        && !isLoadingMore
                        && mUserTaskList != null
                        && mTotalCount > mUserTaskList.size()) {
                    isLoadingMore = true;
                    loadMore();
                } else if (mUserTaskList != null && mTotalCount == mUserTaskList.size()) {
                    showNoMoreView();
                }
            }

        });
    }

    /**
     * 加载更多全部加载完成的时候提示
     */
    protected void showNoMoreView() {
        if (mRlFooter != null) {
            // The footer shows only when the list fills more than the screen; otherwise it is
            // INVISIBLE and keeps its space.
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mPbFooter.setVisibility(View.GONE);
            mTvFooter.setText(R.string.el_task_no_more_data);
        }
    }

    protected void loadMore() {
        if (mUserTaskList != null) {
            // The next page starts right after the loaded items; a null list keeps the previous
            // offset.
            offset = mUserTaskList.size();
        }
        showFooterLoading();
        requestNetWork();
    }

    /**
     * 显示“加载更多”
     */
    protected void showFooterLoading() {
        if (mTvFooter != null) {
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mTvFooter.setText(R.string.el_task_loading);
            mPbFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监测内容是否已经超出当前屏幕
     *
     * @return true –满屏 false--未满屏
     */
    private boolean isContentOverScreen() {
        boolean isContentOverScreen = false;
        if (mLayoutManager != null) {
            // Counts rows from the first fully visible one to the last visible one and compares
            // that with every row (data, header and footer). With 5 items, no header and 1 footer
            // there are 6 rows; if positions 0 to 5 all show, the count is 6 and the content does
            // not overflow. Any other count is treated as overflowing.
            int screenVisibleCount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            if (screenVisibleCount != mTotalCount + mTaskListAdapter.getHeaderCount() + mTaskListAdapter.getFooterCount()) {
                isContentOverScreen = true;
            }
        }
        return isContentOverScreen;
    }

    private void initList() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The task type is given to the intermediary before the adapter wraps it.
        mIntermediary = new TaskListIntermediary(getActivity());
        mIntermediary.seteTaskType(eTaskType);
        mTaskListAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
        mRvTaskList.setLayoutManager(mLayoutManager);
        mRvTaskList.setAdapter(mTaskListAdapter);
    }

    /**
     * 请求网络
     */
    private void requestNetWork() {
        // The request uses the current taskStatus, offset and limit, so callers must set offset
        // first.
        PagerResultUserTaskVoStore.get().getPagerResultUserTaskVo(taskStatus, offset, limit)
                .compose(applySchedulers())
                .subscribe(new Action1<PagerResultUserTaskVo>() {
                    @Override
                    public void call(PagerResultUserTaskVo pagerResultUserTaskVo) {
                        hideSwipeRefresh();
                        mTotalCount = pagerResultUserTaskVo.getTotalCount();
                        //发送当前类型的任务数量
                        sendTaskStatusCount(mTotalCount);
                        // With offset 0 the list is replaced by the page; otherwise non-null items
                        // are appended.
                        if (offset == 0) {
                            mUserTaskList = pagerResultUserTaskVo.getItems();
                        } else {
                            if (pagerResultUserTaskVo.getItems() != null) {
                                mUserTaskList.addAll(pagerResultUserTaskVo.getItems());
                            }
                        }
                        // The empty view appears only for a non-null list of size 0; a null list
                        // goes to completeRefresh.
                        if (mUserTaskList != null && mUserTaskList.size() == 0) {
                            showEmptyView();
                        } else {
                            completeRefresh();
                        }
                        // Cleared before the rows refresh, so the next scroll can page again.
                        isLoadingMore = false;
                        notifyData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(throwable.getMessage());
                        hideSwipeRefresh();
                        isLoadingMore = false;
                        // The footer goes back to its "more" text so the user can scroll to try
                        // again. The full-page error appears only when nothing is loaded, so items
                        // already shown stay after a failed page.
                        showErrFooterLoading();
                        showMessage(throwable.getMessage());
                        if (mUserTaskList == null || mUserTaskList.isEmpty()) {
                            boolean isNetError = false;
                            if (throwable instanceof BizException) {
                                BizException ex = (BizException) throwable;
                                // Only a BizException of network kind shows the network-failure
                                // view; every other error shows the generic load failure.
                                if (ex.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                    isNetError = true;
                                }
                            }
                            showErr(isNetError);
                        }
                    }
                });
    }

    protected void showErrFooterLoading() {
        if (getActivity() != null) {
            if (mRlFooter != null) {
                mTvFooter.setText(R.string.el_task_more);
                mPbFooter.setVisibility(View.GONE);
            }
        }
    }

    public void initFootView() {
        // The footer is inflated without a parent, added to the adapter and starts invisible; the
        // showFooter methods later set its inner layout's visibility.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.el_task_include_footer_view, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.tv_foot_message);
        mPbFooter = (ProgressBar) mFooterView.findViewById(R.id.pb_foot_loader);
        mRlFooter = (RelativeLayout) mFooterView.findViewById(R.id.footer_view);
        mTaskListAdapter.addFooter(mFooterView);
        mFooterView.setVisibility(View.INVISIBLE);
    }

    /**
     * 从本地加载数据
     */
    private void loadLocalData() {
        // Deferred so the store is queried on subscription, under the same schedulers as network
        // calls.
        Observable.defer(new Func0<Observable<PagerResultUserTaskVo>>() {
            @Override
            public Observable<PagerResultUserTaskVo> call() {
                return PagerResultUserTaskVoStore.get().bindList(taskStatus);
            }
        }).compose(this.<PagerResultUserTaskVo>applySchedulers())
                .subscribe(new Action1<PagerResultUserTaskVo>() {
                    @Override
                    public void call(PagerResultUserTaskVo pagerResultUserTaskVo) {
                        // Skips null results and a detached fragment; a non-empty cached page sets
                        // the list and total, posts the count and shows the content. Errors are
                        // only logged, so the network load still runs.
                        if (pagerResultUserTaskVo == null || getActivity() == null) {
                            return;
                        }

                        if (pagerResultUserTaskVo.getItems() != null
                                && pagerResultUserTaskVo.getItems().size() > 0) {
                            mUserTaskList = pagerResultUserTaskVo.getItems();
                            mTotalCount = pagerResultUserTaskVo.getTotalCount();
                            //发送当前类型的任务数量
                            sendTaskStatusCount(mTotalCount);
                            completeRefresh();
                            notifyData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Switching on a null eTaskType throws, so the argument must be set, as newInstance does.
     */
    private void initStatus() {
        switch (eTaskType) {
            case REQUIRED:
                taskStatus = 0;
                break;
            case INPROGRESS:
                taskStatus = 1;
                break;
            default:
                taskStatus = 0;
                break;
        }
    }

    /**
     * 显示正在加载视图
     */
    public void showLoading() {
        stateViewManager.showLoading();
    }

    /**
     * 隐藏正在加载视图
     */
    public void hideLoading() {
        // Re-enables swipe refresh and shows the content, only while attached.
        if (getActivity() != null) {
            mSwipeRefresh.setEnabled(true);
            stateViewManager.showContent();
        }
    }

    /**
     * 显示空视图
     */
    public void showEmptyView() {
        if (getActivity() != null) {
            mSwipeRefresh.setEnabled(true);
            stateViewManager.showEmpty();
        }
    }

    /**
     * 显示错误视图
     */
    public void showErr(boolean error) {
        // true shows the network-failure view, false the generic load failure.
        if (getActivity() != null && stateViewManager != null) {
            if (error) {
                stateViewManager.showNetWorkFail();
            } else {
                stateViewManager.showLoadFail();
            }
        }
    }

    private void initView() {
        mRvTaskList = (RecyclerView) findViewCall(R.id.rv_task_list);
        mSwipeRefresh = (EuiSwipeRefreshLayout) findViewCall(R.id.swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.color14);
    }

    public static BaseTaskFragment newInstance(ETaskType eTaskType) {
        BaseTaskFragment fragment = new BaseTaskFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("task_page_type", eTaskType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getSubPageTitle() {
        return super.getSubPageTitle();
    }

    /**
     * Posts a TaskStatusCount holding the count and this fragment's taskStatus under the count
     * event name.
     */
    private void sendTaskStatusCount(int count){
        TaskStatusCount taskStatusCount = new TaskStatusCount();
        taskStatusCount.setCount(count);
        taskStatusCount.setStatus(taskStatus);
        EventBus.postEvent("ELE_TASK_EVENT_SEND_TASK_STATUS_COUNT",taskStatusCount);
    }

    /**
     * Hands the same list reference to the intermediary, then rebinds every row.
     */
    public synchronized void notifyData() {
        mIntermediary.setData(mUserTaskList);
        mTaskListAdapter.notifyDataSetChanged();
    }

    protected void hideSwipeRefresh() {
        if (getActivity() != null && mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Unlike hideSwipeRefresh, this also switches the state view to the content.
     */
    protected void completeRefresh() {
        if (getActivity() != null && mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
            hideLoading();
        }
    }

    @Override
    public void onRefresh() {
        // A reset offset makes the response replace the list instead of appending to it.
        offset = 0;
        requestNetWork();
    }

    @ReceiveEvents(name = {"ELE_TASK_EVENT_SET_READ_STATUS_SUCCESS"})
    private void onSetReadStatusSuccess() {
        // The sticky event is cleared so it is not delivered again, then the first page reloads.
        offset = 0;
        EventBus.clearStickyEvents("ELE_TASK_EVENT_SET_READ_STATUS_SUCCESS");
        requestNetWork();
    }

    @ReceiveEvents(name = {"ELE_TASK_EVENT_TASK_ENDED"})
    private void onReceiveTaskEnd() {
        // Shows the task-ended tip as a message.
        showMessage(getActivity().getResources().getString(R.string.el_task_ended_status_tip));
    }
}
