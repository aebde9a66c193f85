/*
 * Hosts an answering screen: it adds a title bar child at once, builds a presenter from the
 * restored container config to load answer data, and adds the paper player when the presenter
 * calls showPaperPlayerFragment. Bus events then drive the rest of the flow. A player load success
 * event sets mPaperPlayerLoadFinish, and that flag makes a later back press submit without
 * confirmation instead of closing the activity. That path also sets mIsNoConfirmSubmit, which
 * onSubmitSuccess reads once to show the result dialog full screen and then clears.
 */
package com.nd.ele.android.exp.wq.response;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.result.WqResultConfig;
import com.nd.ele.android.exp.wq.result.WqResultDialogFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.Hack;

public class WqResponseContainerFragment extends BaseWqFragment implements WqResponseContainerContract.View {

    /**
     *  此容器类实现的功能：
     *  1. 请求答题接口，并且显示加载数据的状态
     *  2. 添加 TitleBar Fragment 和 PaperPlayer Fragment
     *  3. 显示答题接口请求错误状态
     */

    public static final String TAG = "ResponseContainerFragment";
    private static final String RESPONSE_CONTAINER_CONFIG = "response_container_config";

    private ExpCoreConfig mExpCoreConfig;

    private LoadingAndTipView mViewLoadingAndTip;

    private WqResponseContainerContract.Presenter mPresenter;

    @Restore(RESPONSE_CONTAINER_CONFIG)
    private WqResponseContainerConfig mResponseContainerConfig;

    private ProblemContext mProblemContext;
    /**
     * True only between a back-press submission and the next submit success, where it makes the
     * result dialog full screen.
     */
    private boolean mIsNoConfirmSubmit;
    /**
     * Decides what onBackPressed does: finish the activity while false, submit without
     * confirmation once true.
     */
    private boolean mPaperPlayerLoadFinish; // 播放器是否加载完毕

    public WqResponseContainerFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * The config goes into the fragment arguments as a Serializable, so it must stay serializable.
     */
    public static WqResponseContainerFragment newInstance(WqResponseContainerConfig responseContainerConfig){
        return (WqResponseContainerFragment) FragmentBuilder.create(new WqResponseContainerFragment())
                .putSerializable(RESPONSE_CONTAINER_CONFIG, responseContainerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_response_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initView runs before initPresenter because the View methods, such as
        // setLoadingIndicator, dereference mViewLoadingAndTip and would throw if called before it
        // is set.
        initView();
        initPresenter();
        // The title bar only needs the session id, so it is shown without waiting for the
        // presenter's request.
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new WqResponseContainerPresenter(this,
                getDataLayer(),
                mResponseContainerConfig,
                SchedulerProvider.getInstance());
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is null if the fragment stops before afterCreate has run.
        if (null != mPresenter) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止ServerTimeUtils
        ServerTimeUtils.onDestroy();
    }

    private void showTitleBarFragment(){
        //显示答题TitleBar
        Fragment fragment = ResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                .setSessionId(mResponseContainerConfig.getSessionId())
                .build());
        addFragment(fragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;
        Fragment fragment = PaperPlayerFragment.newInstance(expCoreConfig);
        addFragment(fragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        // Uses the activity's fragment manager, not the child manager. replace drops any fragment
        // already in the container, so a second call, for example after a retry, does not stack
        // players.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, fragment);
        // commit is asynchronous, so the fragment is not attached yet when this method returns.
        ft.commit();
    }

    @Override
    public boolean isAddedFragment() {
        // Lets the presenter check that the fragment is still attached before calling back into
        // view methods.
        return this.isAdded();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRetry() {
                // Retry restarts the presenter, repeating the request that failed.
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    /**
     * 播放器加载完毕，获取产生的ProblemContext
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        mPaperPlayerLoadFinish = true;
        // The ProblemContext is read from the shared cache only now, because the player has just
        // finished loading.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();

        // Hides the loading view only when the player reports success, not when the presenter's
        // data arrives.
        setLoadingIndicator(false);

        //通知ExpCore模块显示ResponseTitleBar
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    /**
     * 返回退出执行该方法
     */
    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        // For example, a back press during loading closes the screen, while the same press after
        // load success posts a submission, and the result dialog then follows through
        // onSubmitSuccess.
        if (mPaperPlayerLoadFinish) {//播放器加载完毕，执行的是不确认提交
            mIsNoConfirmSubmit = true;
            ExpExtraEventProvider.postNoConfirmSubmit();
        } else {
            getActivity().finish();
        }
    }


    /**
     * 提交成功后显示结果对话框
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // The dialog goes on the child fragment manager, so it belongs to this fragment. Full
        // screen is chosen only when the submission came from a back press.
        WqResultDialogFragment.showDialog(getChildFragmentManager(),
                new WqResultConfig.Builder()
                        .setUserExamSessionId(mResponseContainerConfig.getSessionId())
                        .setUserLatestAnswerTime(userPaperAnswer.getFinialLatestAnswerTimeStr())
                        .setPaperId(userPaperAnswer.getPaperId())
                        .setFullScreen(mIsNoConfirmSubmit)
                        .setResponseType(mResponseContainerConfig.getResponseType())
                        .build());
        // Cleared so that a later submission not triggered by back press gets the normal dialog.
        mIsNoConfirmSubmit = false;
    }
}
