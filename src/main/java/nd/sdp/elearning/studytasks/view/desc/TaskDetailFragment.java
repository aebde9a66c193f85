/*
 * Shows the details of one learning task: name, intro, requirement, end time with its period, a
 * status ring, and a button that opens the task's component page. The task is the restored field
 * mUserLearningTaskVo, loaded by BaseFragment.onCreate, and afterCreate finds the views, fills
 * them from it, shows content, attaches listeners and finally creates and subscribes a
 * TaskDetailPresenter. The TaskDetailContract.View methods let the presenter drive the state view,
 * the refresh spinner and toasts.
 */
package nd.sdp.elearning.studytasks.view.desc;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.Hack;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import nd.sdp.elearning.studytasks.constant.Constant;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.StringUtil;
import nd.sdp.elearning.studytasks.utils.TimeFormat;
import nd.sdp.elearning.studytasks.utils.UnionGoPageUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.NewRingProgressBar;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;
import nd.sdp.elearning.studytasks.widget.custom.WrappableGridLayoutManager;

import rx.Observable;

public class TaskDetailFragment extends BaseFragment implements TaskDetailContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    TextView mTvTaskState;
    TextView mTvContent;
    TextView mTvContentValue;
    NewRingProgressBar mRpb;
    RelativeLayout mRlContent;
    TextView mTvTaskRequire;
    TextView mTvTaskFinishTime;
    TextView mTvRequireValue;
    View mDivision;
    TextView mTvTaskFinishTimeValue;
    TextView mTvTaskDes;
    TextView mTvTaskDesValue;
    TextView mTvTaskReward;
    TextView mTvTaskReward1;
    RecyclerView mRcReward;
    EuiSwipeRefreshLayout mSwipeRefreshLayout;
    SimpleHeader mSimpleHeader;
    TaskDetailPresenter mPresenter;
    TextView mElTaskRewardRecive;
    /**
     * Loaded from the bundle key "task_detail"; when it is null, bindView leaves every view
     * unfilled.
     */
    @Restore("task_detail")
    UserLearningTaskVo mUserLearningTaskVo;
    RewardAdapter mRewardAdapter;
    private StateViewManager mStateViewManager;
    /**
     * Parses end times with milliseconds and an RFC 822 zone offset such as +0800; text that does
     * not match the pattern leaves the shown end time blank.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public TaskDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static TaskDetailFragment newInstance() {
        return new TaskDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_fragment_detail;
    }

    /**
     * Order matters: bindView and hideLoading use views and mStateViewManager created in initView,
     * and the presenter is started only after the listeners are attached.
     */
    @Override
    protected void afterCreate(Bundle bundle) {
        initView();
        bindView();
        hideLoading();
        bindListener();
        initPresenter();
    }

    protected void initPresenter() {
        // The presenter is created and subscribed here without keeping a reference; mPresenter is
        // set only through setPresenter.
        new TaskDetailPresenter(this).subscribe();
    }

    protected void bindListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTvTaskState.setOnClickListener(this);
        // The header's back view finishes the activity, ignoring a rapid second tap.
        mSimpleHeader.bindLeftView(null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastDoubleClick()){
                    getActivity().finish();
                }
            }
        });
        mElTaskRewardRecive.setOnClickListener(this);
    }

    protected void initView() {
        mSimpleHeader = findViewCall(R.id.simple_header);
        mTvTaskState = (TextView) findViewCall(R.id.tv_task_state);
        mTvContent = findViewCall(R.id.tv_content);
        mTvContentValue = findViewCall(R.id.tv_content_value);
        mRpb = findViewCall(R.id.rpb);
        mRlContent = findViewCall(R.id.rl_content);
        mTvTaskRequire = findViewCall(R.id.tv_task_require);
        mTvRequireValue = findViewCall(R.id.tv_require_value);
        mTvTaskFinishTime = findViewCall(R.id.tv_task_finish_time);
        mTvTaskFinishTimeValue = findViewCall(R.id.tv_task_finish_time_value);
        mDivision = findViewCall(R.id.division);
        mTvTaskDes = findViewCall(R.id.tv_task_des);
        mTvTaskDesValue = findViewCall(R.id.tv_task_des_value);
        mTvTaskReward = findViewCall(R.id.tv_task_reward);
        mTvTaskReward1 = findViewCall(R.id.tv_task_reward1);
        mRcReward = findViewCall(R.id.rc_reward);
        mSwipeRefreshLayout = findViewCall(R.id.swipe_refresh);
        mElTaskRewardRecive = findViewCall(R.id.el_task_reward_recive);
        // Rewards are laid out in a three-column grid.
        mRcReward.setLayoutManager(new WrappableGridLayoutManager(getActivity(), 3));
        mRcReward.setAdapter(mRewardAdapter = new RewardAdapter(getActivity()));
        mSimpleHeader.setCenterText(getString(R.string.el_task_detail));
        // The state manager wraps the swipe layout so loading, empty and error views can replace
        // its content.
        mStateViewManager = StateViewManager.with(mSwipeRefreshLayout).build();

    }

    protected void bindView() {
        if (mUserLearningTaskVo != null) {
            mTvContentValue.setText(mUserLearningTaskVo.getName());
            mTvTaskDesValue.setText(mUserLearningTaskVo.getIntro());
            mTvRequireValue.setText(mUserLearningTaskVo.getTaskRequire());
            String endTime = "";
            // A blank end time stays empty, and a parse failure is logged and also leaves it
            // empty.
            if (!StringUtil.isBlank(mUserLearningTaskVo.getEndTime())) {
                try {
                    endTime = TimeFormat.formatToYmdhm(dateFormat.parse(mUserLearningTaskVo.getEndTime()));
                } catch (ParseException e) {
                    endTime = "";
                    e.printStackTrace();
                }
            }

            // Period 1 shows only the time; any other period appends " | " and the string that
            // Constant.TASK_PERIOD maps that period to.
            if(mUserLearningTaskVo.getPeriod()==1){
                mTvTaskFinishTimeValue.setText(endTime);
            }else {
                mTvTaskFinishTimeValue.setText(endTime+" | "+AppContextUtil.getString(Constant.TASK_PERIOD.get(mUserLearningTaskVo.getPeriod())));
            }

            // With no cmp link the button is hidden; otherwise status 0 gets the el_task_to_work
            // text and every other status gets el_task_view_task.
            if (StringUtil.isBlank(mUserLearningTaskVo.getCmp())) {
                mTvTaskState.setVisibility(View.GONE);
            } else {
                if (mUserLearningTaskVo.getStatus() == 0) {
                    mTvTaskState.setText(getString(R.string.el_task_to_work));
                } else {
                    mTvTaskState.setText(getString(R.string.el_task_view_task));
                }

                mTvTaskState.setVisibility(View.VISIBLE);
            }

            // Statuses 0 to 3 each set the ring label and colors from their own resources; any
            // other status keeps the ring's current label and colors.
            switch (mUserLearningTaskVo.getStatus()) {
                case 0:
                    mRpb.setExplainLable(getString(R.string.el_task_wait_completed));
                    mRpb.setBgColor(getResources().getColor(R.color.color8));
                    mRpb.setFgColor(getResources().getColor(R.color.color8));
                    mRpb.setExplainLableColor(getResources().getColor(R.color.color14));
                    break;
                case 1:
                    mRpb.setExplainLable(getString(R.string.el_task_completed));
                    mRpb.setBgColor(getResources().getColor(R.color.color14));
                    mRpb.setFgColor(getResources().getColor(R.color.color14));
                    mRpb.setExplainLableColor(getResources().getColor(R.color.color14));
                    break;
                case 2:
                    mRpb.setExplainLable(getString(R.string.el_task_unqualified));
                    mRpb.setBgColor(getResources().getColor(R.color.color16));
                    mRpb.setFgColor(getResources().getColor(R.color.color16));
                    mRpb.setExplainLableColor(getResources().getColor(R.color.color16));
                    break;
                case 3:
                    mRpb.setExplainLable(getString(R.string.el_task_abort));
                    mRpb.setBgColor(getResources().getColor(R.color.color8));
                    mRpb.setFgColor(getResources().getColor(R.color.color8));
                    mRpb.setExplainLableColor(getResources().getColor(R.color.color8));
                    break;
                default:
                    break;
            }
            // The ring is always drawn at 0 percent with the percentage hidden, so only its label
            // and colors carry the status.
            mRpb.setPerCent(0);
            mRpb.setShowPercent(false);
            mRpb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSwipeRefresh() {
        // Guarded so a callback arriving after detach or before initView does not touch a missing
        // view.
        if (getActivity() != null && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void handleError(Throwable e) {

    }

    /**
     * Only applies the schedulers; ObserDbbindLife also wraps the source in defer.
     */
    @Override
    public <T> Observable<T> ObserbindLife(Observable<T> tObservable) {
        return tObservable.compose(applySchedulers());
    }

    @Override
    public <T> Observable<T> ObserDbbindLife(Observable<T> tObservable) {
        return super.bindDBLifecycle(tObservable);
    }

    @Override
    public void completeRefresh() {
        if (getActivity() != null && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            mStateViewManager.showContent();
        }
    }

    @Override
    public void showEmptyView() {
        mStateViewManager.showEmpty();
    }

    @Override
    public void showToastMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showErr(boolean isNetworkErr) {
        // Nothing is shown once detached; network failures and other failures get different state
        // views.
        if (getActivity() != null) {
            if (isNetworkErr) {
                mStateViewManager.showNetWorkFail();
            } else {
                mStateViewManager.showLoadFail();
            }
        }
    }

    @Override
    public void setPresenter(TaskDetailContract.Presenter presenter) {
        // Any presenter other than a TaskDetailPresenter makes this cast throw ClassCastException.
        this.mPresenter = (TaskDetailPresenter) presenter;
    }

    /**
     * Clears the spinner right away; no reload is requested from here.
     */
    @Override
    public void onRefresh() {
        hideSwipeRefresh();
        completeRefresh();
    }

    @Override
    public void onClick(View v) {
        // The double-tap filter covers both clickable views.
        if (!FastClickUtils.isFastDoubleClick()) {
            int i = v.getId();
            if (R.id.tv_task_state == i) {
                if (mUserLearningTaskVo != null && StringUtil.isNotBlank(mUserLearningTaskVo.getCmp())) {
                    UnionGoPageUtil.goPage(getActivity(), mUserLearningTaskVo.getCmp());
                }
            } else if (R.id.el_task_reward_recive == i) {
                // Navigates only while the button text equals el_task_receive_rewards, then opens
                // the fixed reward component URI.
                if (mElTaskRewardRecive.getText().equals(getString(R.string.el_task_receive_rewards))) {
                    UnionGoPageUtil.goPage(getActivity(), "cmp://com.nd.pbl.pblcomponent/reward");
                }
            }
        }
    }
}
