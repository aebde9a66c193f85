/*
 * Loads one user task by its id from a store and shows it on a detail screen, with a state view
 * over the container that switches between loading, content, empty, network-failure and
 * load-failure views. A successful load fills the name, finished count, percent text and two ring
 * views. It also builds the tab pager once, posts the task intro over the event bus and marks the
 * task read if it is unread. Views must be bound in initView before the header, the state view or
 * a request touch them. Reloads come from retry and from a sub-task study-back event, and the
 * handler records a statistics event when a tab stays selected for two seconds.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.GetUserTaskVoStore;
import nd.sdp.elearning.studytasks.store.SetTaskReadStatusStore;
import nd.sdp.elearning.studytasks.utils.DataCollectUtil;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.ToastUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.AnimRingView;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

import retrofit.RetrofitError;

import rx.functions.Action1;

/**
 * 新任务中心-任务详情页
 */
public class NewTaskDetailFragment extends BaseFragment implements View.OnClickListener, RetryListener {

    /**
     * Used only as the log tag when marking the task read fails.
     */
    private static final String TAG = "NewTaskDetailFragment";

    /**
     * Set by the request error handler on each failure; when true, showErr picks the
     * network-failure view over the empty and load-failure views.
     */
    protected boolean isNetWorkErr;

    //隐式参数.用户任务ID
    @Restore("task_id") private String mTaskId;

    /**
     * Flipped once by initTabViewPager's compareAndSet, so the adapter and page listener are built
     * on the first successful load only, not on later reloads.
     */
    private AtomicBoolean        mTabViewInit = new AtomicBoolean(false);
    private SimpleHeader         mSimpleHeader;
    private TabLayout            mTabLayout;
    private ViewPager            mVpTaskDetail;
    private TaskDetailTabPagerAdapter mFragmentPageAdapter;
    private TextView             mTvTaskName;
    private TextView             mTvTaskPercent;
    private TextView             mTvTaskCount;
    private TextView             mTvCalcuteRule;
    private UserTaskVo           userTaskVo;
    private RelativeLayout       mRlytContainer;
    private StateViewManager     mStateViewManager;
    private AnimRingView         mAnimPercent;
    private AnimRingView         mAnimAll;
    private FragmentActivity mActivity;

    /**
     * 任务详情页面子标签停留时间监控
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String,String> temp = new HashMap<String,String>();
            // msg.what is the tab position sent with a two-second delay from onPageSelected. A
            // case only runs if the user stays on that tab, because each new selection removes the
            // pending messages first.
            switch (msg.what) {
                case 0:
                    DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_noordtaskdetails_taskspecification_click", null, "1");
                    break;
                case 1:
                    DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_noordtaskdetails_ongoingtasks_click", null,"1");
                    break;
                case 2:
                    DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_noordtaskdetails_overtasks_click", null,"1");
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_new_task_detai_fragmentl;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mActivity = getActivity();
        DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_haveordtaskdetails_subtaskdetails_click", null, "1");
        // Must come first: initHeaderView needs mSimpleHeader, and showLoading needs
        // mStateViewManager, both of which are set here.
        initView();
        initHeaderView();
        showLoading();
        requestNetwork();
    }

    public void showLoading() {
        mStateViewManager.showLoading();
    }

    /**
     * Called on creation, on retry and on the study-back event. On success it fills the views and
     * then switches to content. On failure it sorts the error into not-found, network or other and
     * shows the matching state view.
     */
    private void requestNetwork() {
        GetUserTaskVoStore.get()
                          .getUserTaskVo(mTaskId)
                          .compose(this.<UserTaskVo>applySchedulers())
                          .subscribe(new Action1<UserTaskVo>() {
                              @Override
                              public void call(UserTaskVo userTaskVo) {
                                  disposeContent(userTaskVo);
                                  completeRefresh();
                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                  // Stays false unless the server reports the not-found code.
                                  boolean isNoExit = false;
                                  if (throwable instanceof BizException) {
                                      BizException bizException = (BizException) throwable;
                                      //当返回任务不存在异常, 则显示empty页面
                                      if ("ELEARNING-TASK-API/NOT_FOUND".equals(((BizException) throwable).getCode())) {
                                          isNoExit = true;
                                          isNetWorkErr = false;
                                      } else if (bizException.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                          //网络类型的请求异常!
                                          isNetWorkErr = true;
                                      } else {
                                          //其他类型的异常!
                                          isNetWorkErr = false;
                                      }
                                  } else {
                                      //其他类型的异常!
                                      isNetWorkErr = false;
                                  }

                                  // Every failure toasts its message, whatever its type, before
                                  // the state view changes.
                                  ToastUtil.showShort(throwable.getMessage());
                                  //异常处理
                                  showErr(isNetWorkErr, isNoExit);
                              }
                          });
    }

    /**
     * Returns when the fragment has no activity, as when a response arrives after it has been
     * detached. Priority is network failure, then empty, then load failure.
     */
    public void showErr(boolean isNetWorkErr, boolean isNoExit) {
        if (getActivity() == null) {
            return;
        }
        if (isNetWorkErr) {
            mStateViewManager.showNetWorkFail();
        } else if (isNoExit) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showLoadFail();
        }
    }

    /**
     * The success path reaches the content view only through here and hideLoading, each of which
     * checks the activity first.
     */
    protected void completeRefresh() {
        if (getActivity() != null) {
            hideLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        mStateViewManager.showContent();
    }

    /**
     * A null result skips every update, but the caller still calls completeRefresh, so the content
     * view is shown with whatever the views held before.
     */
    private void disposeContent(UserTaskVo userTaskVo) {
        if (userTaskVo != null) {
            this.userTaskVo = userTaskVo;
            initTabViewPager(userTaskVo.getOrderRequire());
            //初始化任务信息
            disposeTaskDetail(userTaskVo);
            //任务说明
            disposeTaskIntro(userTaskVo.getTaskIntro());
            //处理任务是否已阅
            disposeReadStatus(userTaskVo);
        }
    }

    /**
     * 处理任务是否已阅
     */
    private void disposeReadStatus(UserTaskVo userTaskVo) {
        // Only an isRead of 0 triggers the request, and it uses mTaskId rather than any id inside
        // the result; a failed request is retried on the next reload if the flag is still 0.
        if (userTaskVo != null && userTaskVo.getIsRead() == 0) {
            //发送任务已读
            setTaskReadStatus(mTaskId);
        }
    }

    /**
     * 处理任务说明内容
     */
    private void disposeTaskIntro(Object taskIntro) {
        // Posted on every successful load, including reloads, so any receiver of this event name
        // gets the latest intro each time.
        EventBus.postEvent("ELE_TASK_EVENT_SEND_TASK_INTRO", taskIntro);
    }

    private void disposeTaskDetail(UserTaskVo userTaskVo) {
        if (userTaskVo != null) {
            //设置任务名字
            mTvTaskName.setText(userTaskVo.getTaskName());
            //设置任务进度
            mTvTaskCount.setText(getString(R.string.el_task_has_finish_count,
                    userTaskVo.getFinishSubTaskCount(), userTaskVo.getSubTaskCount()));
            // The percent text comes from getProcess and is not derived from the finished and
            // total counts used for the ring below.
            mTvTaskPercent.setText(userTaskVo.getProcess() + "%");
            //设置进度条
            int maxAngle;
            // A task with no sub-tasks gets an empty ring instead of a division by zero.
            if (userTaskVo.getSubTaskCount() == 0) {
                maxAngle = 0;
            } else {
                // Integer math truncates, for example 3 of 4 gives 3*360/4 = 270, while 2 of 7
                // gives 720/7 = 102.
                maxAngle = userTaskVo.getFinishSubTaskCount() * 360 / userTaskVo.getSubTaskCount();
            }
            mAnimPercent.setWidthAndHeight(DensityUtils.dpToPx(112));
            mAnimAll.setWidthAndHeight(DensityUtils.dpToPx(112));
            mAnimPercent.setAnimTime(2000);
            // A full 360 ring uses the start color at both ends; anything less fades from the
            // start color to the end color.
            mAnimPercent.setRingWidAndColors(0.0f, 8.0f, 0.0f,
                    getResources().getColor(R.color.transparent),
                    getResources().getColor(R.color.el_task_yellow_start),
                    getResources().getColor(maxAngle == 360 ? R.color.el_task_yellow_start : R.color.el_task_yellow_end),
                    getResources().getColor(R.color.transparent), maxAngle);
            mAnimAll.setAnimTime(0);
            // The background ring always spans 360 degrees with no animation, in translucent white
            // at alpha 73.
            mAnimAll.setRingWidAndColors(0.0f, 4.0f, 0.0f,
                    getResources().getColor(R.color.transparent),
                    Color.argb(73, 255, 255, 255),
                    Color.argb(73, 255, 255, 255),
                    getResources().getColor(R.color.transparent), 360.0f);
        }
    }

    /**
     * 初始化viewpager
     */
    private void initTabViewPager(final int orderRequire) {
        // The orderRequire captured here stays fixed for the listener even if a later reload
        // returns a different value.
        if (mTabViewInit.compareAndSet(false, true)) {
            mFragmentPageAdapter = new TaskDetailTabPagerAdapter(getActivity(),
                    getChildFragmentManager(), orderRequire, mTaskId);
            mVpTaskDetail.setAdapter(mFragmentPageAdapter);
            mTabLayout.setupWithViewPager(mVpTaskDetail);
            // A limit equal to the page count keeps every tab's page alive instead of recreating
            // it on swipe.
            mVpTaskDetail.setOffscreenPageLimit(mFragmentPageAdapter.getCount());
            mVpTaskDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    //当在这三个界面停留2秒时，进行页面脚点击事件的统计
                    mHandler.removeMessages(0);
                    // Clearing all three codes cancels the previous tab's pending event, so only a
                    // two-second stay on one tab is counted.
                    mHandler.removeMessages(1);
                    mHandler.removeMessages(2);
                    // Tab 0 is always tracked, while tabs 1 and 2 are tracked only when
                    // orderRequire is 0, and each maps to its own handler case.
                    if (position == 0) {
                        mHandler.sendEmptyMessageDelayed(position, 2000);
                    } else if (position == 1 && orderRequire == 0) {
                        mHandler.sendEmptyMessageDelayed(position, 2000);
                    } else if (position == 2 && orderRequire == 0) {
                        mHandler.sendEmptyMessageDelayed(position, 2000);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        mSimpleHeader = (SimpleHeader) findViewCall(R.id.simple_header);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_layout_task_detail);
        mVpTaskDetail = (ViewPager) findViewCall(R.id.vp_task_detail);
        mTvTaskName = (TextView) findViewCall(R.id.tv_task_name);
        mTvTaskPercent = (TextView) findViewCall(R.id.tv_task_percent);
        mTvTaskCount = (TextView) findViewCall(R.id.tv_task_finish_count);
        mRlytContainer = (RelativeLayout) findViewCall(R.id.rlyt_container);
        mTvCalcuteRule = (TextView) findViewCall(R.id.tv_calculateRule);
        mAnimPercent = (AnimRingView) findViewCall(R.id.animPercent);
        mAnimAll = (AnimRingView) findViewCall(R.id.animAll);
        // Retries from the state view call onRetry on this fragment.
        mStateViewManager = StateViewManager
                .in(mRlytContainer)
                .retry(this)
                .build();
        mTvCalcuteRule.setOnClickListener(this);
    }


    private void initHeaderView() {
        mSimpleHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the task has loaded nothing is recorded; afterwards an orderRequire of 1
                // picks one return event and any other value picks the other.
                if (userTaskVo != null) {
                    if (userTaskVo.getOrderRequire() == 1) {
                        DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_haveordtaskdetails_return_click", null, "1");
                    } else {
                        DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_noordtaskdetails_return_click", null, "1");
                    }
                }

                // Closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        mSimpleHeader.setCenterText(R.string.el_task_detail_title);
    }


    /**
     * 初始化实例
     */
    public static NewTaskDetailFragment newInstance(String userTaskId) {
        // The argument key matches the one named by the @Restore annotation on mTaskId.
        NewTaskDetailFragment fragment = new NewTaskDetailFragment();
        Bundle args = new Bundle();
        args.putString("task_id", userTaskId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 将任务设置为已阅读状态
     */
    private void setTaskReadStatus(String taskId) {
        // Success posts a sticky event with no payload; failure is only logged, so the screen
        // never shows a read-status error.
        SetTaskReadStatusStore.get()
                              .setReadStatus(taskId)
                              .compose(NewTaskDetailFragment.this.<Void>applySchedulers())
                              .subscribe(new Action1<Void>() {
                                  @Override
                                  public void call(Void aVoid) {
                                      EventBus.postEventSticky("ELE_TASK_EVENT_SET_READ_STATUS_SUCCESS");
                                  }
                              }, new Action1<Throwable>() {
                                  @Override
                                  public void call(Throwable throwable) {
                                      Ln.d(TAG, throwable.getMessage());
                                  }
                              });

    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the last one are dropped, so the rule screen is not
        // opened twice.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_calculateRule:
                //查看任务进度的规则
                TaskProgressRuleActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 返回到子任务界面，刷新状态
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_TASK_STUDY_BACK")
    private void onSubTaskStudyBack() {
        // Reloads without showing the loading view. The tabs stay as built, while the header
        // fields, ring views and intro event are refreshed.
        requestNetwork();
    }

    @Override
    public void onRetry() {
        // Shows the loading view over the error view before requesting again.
        showLoading();
        requestNetwork();
    }
}
