/*
 * Shows the sub-tasks of one task in a refreshable list, filtered by the page type into all,
 * not-ended or ended items. On creation it builds the views, shows a loading state, reads cached
 * sub-tasks from the store and then requests them from the network. Both results go the same way:
 * they clear the shared list, refill it through filterDataByStatus, switch between the empty view
 * and the list, and push the list to the intermediary and adapter. Pull-to-refresh and the retry
 * button re-run only the network request. An item tap saves its ids and opens its link, and the
 * next resume reloads after a delay. Event-bus handlers show tips and send analytics built from
 * the saved ids.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.GetUserSubTaskVoStore;
import nd.sdp.elearning.studytasks.utils.DataCollectUtil;
import nd.sdp.elearning.studytasks.utils.EmptyDataStringUtil;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.UnionGoPageUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Acts as its own pull-to-refresh listener, as the click listener for the retry button, and as the
 * item-click callback that SubTaskListIntermediary calls.
 */
public class SubTaskListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SubTaskListIntermediary.IonSubTaskItemClick {

    private static final String TAG = "SubTaskListFragment";
    /**
     * Filled from the "task_page_type" argument that newInstance writes, and read once in
     * initStatus to derive taskStatus.
     */
    @Restore("task_page_type")
    ETaskType eTaskType;
    /**
     * Filled from the "task_id" argument, and used as the key for both the cached store read and
     * the network request.
     */
    @Restore("task_id")
    private String taskId;
    /**
     * Takes one of three values: -1 means all, 0 means not ended and 1 means ended. It drives the
     * list filter, the top tip header and the intermediary's display.
     */
    private int taskStatus;

    private RelativeLayout mEmptyContainer; // 状态视图容器
    private ProgressBar mProgressBar; // loading 图标
    private ImageView mIvStatus; // 状态图标
    private TextView mTvEmpty; // 状态文本
    private TextView mTvRetry; // 重试按钮
    private RecyclerView mRvTaskList; // 任务相关整体列表
    private NestedScrollView mNsvCommon;
    private View mTopTipView; // 顶部提示布局
    private EuiSwipeRefreshLayout mSwipeRefresh; // 下拉刷新

    private LinearLayoutManager mLayoutManager;
    protected SubTaskListIntermediary mIntermediary;
    protected RecyclerViewHeaderFooterAdapter mTaskListAdapter;

    public SubTaskListFragment() {
        // Required empty public constructor
    }

    /**
     * Set only in the network error path, and true only when a BizException reports the NETWORK
     * kind; it picks which error text and icon showErr uses.
     */
    protected boolean isNetWorkErr;
    /**
     * Shared by the local and network loads, which each clear and refill it. The same instance is
     * handed to the intermediary in notifyData.
     */
    private List<UserSubTaskVo> mUserSubTaskList = new ArrayList<>();

    /**
     * These four values are saved on the last item tap and read later by the analytics handlers;
     * they stay null until an item with a link has been tapped.
     */
    private String mTaskId;
    private String mChildTaskId;
    private String mStatus;
    private String mChildStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.el_task_sub_task_list_fragment;
    }

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        // initStatus must run first, because initList and showOrHiddenTipView both read
        // taskStatus. The header view and the adapter must exist before showOrHiddenTipView adds
        // the header.
        initStatus();
        initView();
        initTopTipView();
        initList();
        showOrHiddenTipView();
        setListener();
        showLoading();
        // The cached read and the network request both run. Whichever result arrives later
        // replaces the list on screen.
        loadLocalData();
        requestNetWork();
    }

    private void initTopTipView() {
        // Inflated with no parent, and only attached as a list header on the "all" page.
        mTopTipView = mInflater.inflate(R.layout.el_task_order_sub_task_tip, null);
    }


    private void showOrHiddenTipView() {
        // Only the ALL page (taskStatus -1) gets the tip header; the ongoing and finished pages
        // show none.
        if (taskStatus == -1) {
            mTaskListAdapter.addHeader(mTopTipView);
        }
    }

    private void setListener() {
        mSwipeRefresh.setOnRefreshListener(this);
        mTvRetry.setOnClickListener(this);
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {

        // defer delays the store binding until subscription, so the store is only bound once the
        // Observable runs on the schedulers that applyIoSchedulers applies.
        Observable.defer(new Func0<Observable<List<UserSubTaskVo>>>() {
            @Override
            public Observable<List<UserSubTaskVo>> call() {
                return GetUserSubTaskVoStore.get().bind(taskId);
            }
        }).compose(this.<List<UserSubTaskVo>>applyIoSchedulers())
          .subscribe(new Action1<List<UserSubTaskVo>>() {
              @Override
              public void call(List<UserSubTaskVo> userSubTaskVoList) {
                  hideSwipeRefresh();
                  // The list is cleared before filtering so that each result replaces the old
                  // contents instead of adding to them.
                  mUserSubTaskList.clear();
                  filterDataByStatus(userSubTaskVoList);

                  // An empty result after filtering shows the empty view. For example, on the
                  // finished page, three sub-tasks with none ended leave the list empty.
                  if (mUserSubTaskList != null && mUserSubTaskList.size() == 0) {
                      showEmptyView();
                  } else {
                      completeRefresh();
                  }
                  notifyData();
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  // A failed cached read is only logged; the network request started in
                  // afterCreate still updates the view.
                  Ln.e(throwable.getMessage());
              }
          });
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // hasStudy is set by an item tap, so only the first resume after opening an item reloads
        // the list. The reload waits 1000 ms and the study-back event is posted; the flag is reset
        // so later resumes do nothing.
        if (hasStudy) {
            hasStudy = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestNetWork();
                }
            }, 1000);
            EventBus.postEvent("ELE_TASK_EVENT_TASK_STUDY_BACK");
        }
    }

    /**
     * Hands the same list instance to the intermediary and redraws the whole adapter, header
     * included.
     */
    public synchronized void notifyData() {
        mIntermediary.setData(mUserSubTaskList);
        mTaskListAdapter.notifyDataSetChanged();
    }


    private void requestNetWork() {
        GetUserSubTaskVoStore.get()
          .getUserSubTaskVo(taskId, true)
          .compose(SubTaskListFragment.this.<List<UserSubTaskVo>>applySchedulers())
          .subscribe(new Action1<List<UserSubTaskVo>>() {
              @Override
              public void call(List<UserSubTaskVo> userSubTaskVoList) {
                  hideSwipeRefresh();
                  mUserSubTaskList.clear();
                  filterDataByStatus(userSubTaskVoList);
                  if (mUserSubTaskList != null && mUserSubTaskList.size() == 0) {
                      showEmptyView();
                  } else {
                      completeRefresh();
                  }
                  notifyData();
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  Ln.e(throwable.getMessage());
                  hideSwipeRefresh();
                  // The error message is shown on every failure, even when an earlier result is
                  // still on screen.
                  showMessage(throwable.getMessage());

                  // Only a BizException whose kind is NETWORK counts as a network error; any other
                  // throwable is treated as a server error.
                  if (throwable instanceof BizException) {
                      BizException e = (BizException) throwable;
                      isNetWorkErr = RetrofitError.Kind.NETWORK == e.getErrorKind();
                  } else {
                      isNetWorkErr = false;
                  }
                  // The full error view replaces the content only when there is nothing to show.
                  // Otherwise the previous list stays visible after a failed refresh.
                  if (mUserSubTaskList == null || mUserSubTaskList.size() == 0) {
                      showErr(isNetWorkErr);
                  }
              }
          });

    }

    /**
     * Appends to mUserSubTaskList without clearing it, so callers clear it first. A null or empty
     * input leaves it empty. For -1 every item is copied, for 0 only items whose isEnded is false
     * are kept, and for 1 only ended items are kept.
     */
    private void filterDataByStatus(List<UserSubTaskVo> userSubTaskVoList) {
        if (userSubTaskVoList == null || userSubTaskVoList.size() == 0) {
            return;
        }

        if (taskStatus == -1) {
            mUserSubTaskList.addAll(userSubTaskVoList);
        } else if (taskStatus == 0) {
            for (UserSubTaskVo userSubTaskVo : userSubTaskVoList) {
                if (!userSubTaskVo.isEnded()) {
                    mUserSubTaskList.add(userSubTaskVo);
                }
            }
        } else if (taskStatus == 1) {
            for (UserSubTaskVo userSubTaskVo : userSubTaskVoList) {
                if (userSubTaskVo.isEnded()) {
                    mUserSubTaskList.add(userSubTaskVo);
                }
            }
        }
    }


    /**
     * 展示错误提示
     *
     * @param isNetWork 网络错误[true]、服务器错误[false]
     */
    public void showErr(boolean isNetWork) {
        // Returns without change if the views were never bound or the fragment is no longer
        // attached to an activity.
        if (mEmptyContainer == null || getActivity() == null) {
            return;
        }

        SpannableStringBuilder errStr;
        if (isNetWork) {
            errStr = new SpannableStringBuilder(getActivity().getResources()
              .getString(R.string.el_task_net_work_err));
            errStr.append("\n");
            SpannableString errStrSmall = new SpannableString(getActivity().getResources()
              .getString(R.string.el_task_seems_to_be_in_strange_place));
            // The second line of the message is drawn at 0.86 of the text size and tinted with
            // color4, so it reads as a smaller hint under the main message.
            errStrSmall.setSpan(new RelativeSizeSpan(0.86f), 0, errStrSmall.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            errStrSmall.setSpan(
              new ForegroundColorSpan(getResources().getColor(R.color.color4)),
              0, errStrSmall.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            errStr.append(errStrSmall);
            // The network error and the server error each use their own icon; everything else
            // about the error view is shared below.
            mIvStatus.setImageResource(R.drawable.el_task_general_not_icon_network);
        } else {
            errStr = new SpannableStringBuilder(getActivity().getResources()
              .getString(R.string.el_task_load_fail));
            errStr.append("\n");
            SpannableString errStrSmall = new SpannableString(getActivity().getResources()
              .getString(R.string.el_task_network_error_2));
            errStrSmall.setSpan(new RelativeSizeSpan(0.86f), 0, errStrSmall.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            errStrSmall.setSpan(
              new ForegroundColorSpan(getResources().getColor(R.color.color4)),
              0, errStrSmall.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            errStr.append(errStrSmall);
            mIvStatus.setImageResource(R.drawable.el_task_general_not_icon_loading);
        }

        // The error state shows the retry button and the icon and hides the spinner. The scroll
        // view and container are made visible over the list.
        mTvEmpty.setText(errStr);
        mTvRetry.setVisibility(View.VISIBLE);
        mIvStatus.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
        mNsvCommon.setVisibility(View.VISIBLE);
    }

    protected void hideSwipeRefresh() {
        // Guards against a detached fragment or unbound views; it only stops the refresh spinner
        // and leaves any status view in place.
        if (getActivity() == null || mSwipeRefresh == null) {
            return;
        }
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * 刷新完成
     */
    protected void completeRefresh() {
        // Unlike hideSwipeRefresh, this also hides the status container through hideLoading, which
        // reveals the list.
        if (getActivity() == null || mSwipeRefresh == null) {
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        hideLoading();
    }

    /**
     * 展示正在加载的圈圈
     */
    public void showLoading() {
        if (mProgressBar == null || mEmptyContainer == null) {
            return;
        }

        // Swipe is disabled while the status container is visible, so pull-to-refresh cannot start
        // another request over the loading view. Swipe is enabled when the container is hidden.
        if (mEmptyContainer.getVisibility() == View.VISIBLE) {
            mSwipeRefresh.setEnabled(false);
        } else {
            mSwipeRefresh.setEnabled(true);
        }

        mProgressBar.setVisibility(View.VISIBLE);
        // Shows the spinner with waiting text and hides retry. The status icon's visibility is not
        // changed here.
        mTvEmpty.setText(R.string.el_task_wait_for_loading);
        mTvRetry.setVisibility(View.GONE);
    }

    private void initView() {
        // The layout must contain each of these ids with the matching widget type, or the casts
        // fail.
        mEmptyContainer = (RelativeLayout) findViewCall(R.id.vg_empty_container);
        mProgressBar = (ProgressBar) findViewCall(R.id.pb_empty_loader);
        mIvStatus = (ImageView) findViewCall(R.id.iv_status);
        mTvEmpty = (TextView) findViewCall(R.id.tv_empty);
        mTvRetry = (TextView) findViewCall(R.id.tv_retry);
        mRvTaskList = (RecyclerView) findViewCall(R.id.rv_task_list);
        mSwipeRefresh = (EuiSwipeRefreshLayout) findViewCall(R.id.swipe_refresh);
        mNsvCommon = (NestedScrollView) findViewCall(R.id.nsv_common);
        mSwipeRefresh.setColorSchemeResources(R.color.color14);
    }


    public static SubTaskListFragment newInstance(ETaskType eTaskType, String userTaskId) {
        SubTaskListFragment fragment = new SubTaskListFragment();
        Bundle args = new Bundle();
        args.putSerializable("task_page_type", eTaskType);
        args.putSerializable("task_id", userTaskId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initStatus() {
        // ON_GOING maps to 0, FINISHED to 1 and ALL to -1. Any other type falls back to 0, the
        // not-ended filter.
        switch (eTaskType) {
            case ON_GOING:
                taskStatus = 0;
                break;
            case FINISHED:
                taskStatus = 1;
                break;
            case ALL:
                taskStatus = -1;
                break;
            default:
                taskStatus = 0;
                break;
        }
    }

    private void initList() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The intermediary receives the status and this fragment as its item-click callback.
        // RecyclerViewHeaderFooterAdapter wraps it so a header can be added.
        mIntermediary = new SubTaskListIntermediary(getActivity());
        mIntermediary.setSubTaskStatus(taskStatus);
        mIntermediary.setIonSubTaskItemClick(this);
        mTaskListAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
        mRvTaskList.setLayoutManager(mLayoutManager);
        mRvTaskList.setAdapter(mTaskListAdapter);
    }

    /**
     * 隐藏状态视图
     */
    public void hideLoading() {
        // Re-enables swipe and hides both the status container and its scroll view, which leaves
        // the list visible.
        if (getActivity() == null || mEmptyContainer == null) {
            return;
        }
        mSwipeRefresh.setEnabled(true);
        mEmptyContainer.setVisibility(View.GONE);
        mNsvCommon.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        if (getActivity() == null || mEmptyContainer == null) {
            return;
        }
        mSwipeRefresh.setEnabled(true);
        mNsvCommon.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.VISIBLE);
        // The empty state hides retry, because an empty result is not an error, and shows the
        // empty icon instead of the spinner.
        mTvEmpty.setText(EmptyDataStringUtil.get());
        mProgressBar.setVisibility(View.GONE);
        mIvStatus.setImageResource(R.drawable.ele_esv_icon_empty);
        mIvStatus.setVisibility(View.VISIBLE);
        mTvRetry.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A pull refresh repeats only the network request; the cached data is not read again.
        requestNetWork();
    }

    @Override
    public void onClick(final View v) {
        // A second tap within the fast-click window is ignored, so one retry starts only one
        // request.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (R.id.tv_retry == id) {
            // 展示加载中并重新请求
            showLoading();
            // showLoading resets the text and hides retry before the new request runs; the result
            // or error then replaces that state.
            requestNetWork();
        }
    }

    @ReceiveEvents(name = "ELE_TASK_EVENT_SUB_TASK_LOCKED")
    private void receiveSubTaskLocked() {
        // Posted from elsewhere over the event bus; this handler only shows the locked-tip text.
        showMessage(getActivity().getResources().getString(R.string.el_task_sub_locked_tip));
    }


    @ReceiveEvents(name = "ELE_TASK_EVENT_SUB_TASK_ENDED")
    private void receiveSubTaskEnd() {
        // Like the locked handler, this only shows the ended-tip text.
        showMessage(getActivity().getResources().getString(R.string.el_task_sub_ended_tip));
    }


    /**
     * Set on an item tap and cleared on the next resume, which then reloads the list.
     */
    private boolean hasStudy = false; // 去学习任务之后刷新数据

    @Override
    public void onSubTaskItemClick(String cmpLink, String taskId, String childTaskId, String status, String childStatus) {

        // An item without a link does nothing: the flag is not set and no ids are saved.
        if (TextUtils.isEmpty(cmpLink)) {
            return;
        }
        hasStudy = true;
        mTaskId = taskId;
        mChildTaskId = childTaskId;
        mStatus = status;
        mChildStatus = childStatus;

        // The ids are saved before the page opens, so the analytics handlers that run while the
        // item is in use see this item's ids.
        UnionGoPageUtil.goPage(getActivity(), cmpLink);
    }



    /**
     * 进入组件
     */
    @ReceiveEvents(name = "eltk_entry_activity")
    public void receiveOpenTask( HashMap map){
        // Sends two events: a resource-entering event with the saved ids plus the map's
        // component_id, and a learn-click event with activity_id. The map values are cast to
        // String as they are.
        HashMap<String,String> paramMap=new HashMap<>();
        paramMap.put("task_id",mTaskId);
        paramMap.put("child_taskId",mChildTaskId);
        paramMap.put("status",mStatus);
        paramMap.put("child_status",mChildStatus);
        paramMap.put("component_id",(String)map.get("component_id"));

        DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_resourcesplay_entering_load", paramMap, "1");

        HashMap<String,String> paramMap1=new HashMap<>();
        paramMap1.put("activity_id",(String)map.get("activity_id"));
        DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_noordtaskdetails_learn_click", paramMap1, "1");
    }

    /**
     * 离开组件
     */
    @ReceiveEvents(name = "eltk_leave_activity")
    public void receiveCloseTask( HashMap map){
        // For resType "2", is_collocate "0" or "1" picks the event names. Each case sends an
        // entering event with the saved ids and begin_time, then a return click with no
        // parameters. resType "1" sends one return click with begin_time. Any other value sends
        // nothing.
        String resType= (String) map.get("resType");
        if ("2".equals(resType)){
            if ("0".equals(map.get("is_collocate"))){//非收费
                HashMap<String,String> paramMap=new HashMap<>();
                paramMap.put("task_id",mTaskId);
                paramMap.put("child_taskId",mChildTaskId);
                paramMap.put("status",mStatus);
                paramMap.put("child_status",mChildStatus);
                paramMap.put("begin_time",(String)map.get("begin_time"));
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_nofeecusactivity_entering_load", paramMap, "1");

                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_nofeecusactivity_return_click", null, "1");
            }else if ("1".equals(map.get("is_collocate"))){//收费
                HashMap<String,String> paramMap=new HashMap<>();
                paramMap.put("task_id",mTaskId);
                paramMap.put("child_taskId",mChildTaskId);
                paramMap.put("status",mStatus);
                paramMap.put("child_status",mChildStatus);
                paramMap.put("begin_time",(String)map.get("begin_time"));
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_needfeecusactivity_entering_load", paramMap, "1");

                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_needfeecusactivity_return_click", null, "1");
            }
        }else if ("1".equals(resType)){
            HashMap<String,String> paramMap=new HashMap<>();
            paramMap.put("begin_time",(String)map.get("begin_time"));
            DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_resourcesplay_return_click", paramMap, "1");
        }

    }

}
