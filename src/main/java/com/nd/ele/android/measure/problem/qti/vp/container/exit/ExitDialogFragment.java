/*
 * Shows the confirm dialog for leaving a practice or exam session and saves any pending answers
 * before closing the activity. afterCreate builds an ExitPresenter from the restored context and
 * config, then wires the views. Confirming logs an exit analytics event and calls the presenter's
 * start. The presenter either reports success at once or switches this dialog to its loading panel
 * while saving. It then calls onSaveSuccess or onSaveFail, and both lead to exit(), which sends
 * the finish event and closes the hosting activity. onDetach clears the presenter's subscriptions
 * so a pending save stops calling back into a detached fragment.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.exit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmDialogFragment;
import com.nd.ele.android.measure.problem.base.schedulers.SchedulerProvider;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.manager.ExamResultManager;
import com.nd.ele.android.measure.problem.utils.ExamAnalyticsUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * 练习退出确认弹框
 */

public class ExitDialogFragment extends BasePbmDialogFragment implements ExitContract.View {

    @Restore("PROBLEM_CONTEXT")
    protected ProblemContext mProblemContext;
    @Restore("MEASURE_PROBLEM_CONFIG")
    protected MeasureProblemConfig mMeasureProblemConfig;

    //确认UI
    protected LinearLayout mLlConfirm;
    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected TextView mTvConfirmCancel;
    protected TextView mTvConfirmSure;

    //加载UI
    protected RelativeLayout mRlLoading;
    protected TextView mTvLoadingContent;

    /**
     * Created in afterCreate and released in onDetach. The sure button's listener uses it, so it
     * must exist before any click.
     */
    protected ExitContract.Presenter mPresenter;

    public static DialogFragment newInstance(ProblemContext problemContext, MeasureProblemConfig
            measureProblemConfig) {
        return FragmentBuilder.create(new ExitDialogFragment())//
                .putSerializable("PROBLEM_CONTEXT", problemContext)//
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_dialog_fragment_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedState) {
        // The presenter is created before the views are wired, so it is already set when the sure
        // listener can first fire.
        initPresenter();
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initPresenter() {
        mPresenter = new ExitPresenter(this, SchedulerProvider.getInstance(), mProblemContext, mMeasureProblemConfig);
    }

    protected void initView() {
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mTvConfirmCancel = (TextView) findView(R.id.tv_confirm_cancel);
        mTvConfirmSure = (TextView) findView(R.id.tv_confirm_sure);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);

        mTvConfirmTitle.setText(R.string.hyee_exit);
        // The exam tip is used only while the user's finish time is still ahead and the module is
        // not an exercise. Once the deadline has passed, or for exercises, the exercise tip is
        // shown.
        mTvConfirmContent.setText(isShowTimer() && !MeasureModuleType.isExercise(mMeasureProblemConfig
                .getMeasureModuleType()) ? R.string
                .hyee_exam_exit_tip : R.string.hyee_exercise_exit_tip);
        mTvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamAnalyticsUtil.exit(mMeasureProblemConfig .getExamId());
                mPresenter.start();
            }
        });
    }

    /**
     * Example: with a finish time 1500 ms ahead of server time, integer division gives 1 second,
     * which is true. With 999 ms ahead, it gives 0, which is false, so any remainder under one
     * second counts as no time left.
     */
    private boolean isShowTimer() {
        long serverTime = ServerTimeUtils.getServerTimeMillis();
        long userFinishTime = mMeasureProblemConfig.getUserFinishTime();
        long second = (userFinishTime - serverTime) / 1000;
        return second > 0;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Showing the loading panel hides the confirm panel. Passing false only hides the loading
        // panel and does not bring the confirm panel back.
        if (active) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLlConfirm.setVisibility(View.GONE);
        } else {
            mRlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingContent(int res) {
        mTvLoadingContent.setText(res);
    }

    @Override
    public void onSaveSuccess() {
        exit();
    }

    /**
     * A failed save also leaves the activity, so an upload error never keeps the user in the
     * dialog.
     */
    @Override
    public void onSaveFail() {
        exit();
    }

    private void exit() {
        ExamResultManager.sendMeasureFinishSdpEvent(getActivity(), 1);
        getActivity().finish();
    }

}
