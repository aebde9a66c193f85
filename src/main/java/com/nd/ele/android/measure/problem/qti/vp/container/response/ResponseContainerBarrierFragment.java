/*
 * Hosts the answering pager in a locked mode: swiping between questions is off, the title bar
 * shows the exam name, and back opens the barrier exit dialog. afterCreate runs the base setup and
 * then builds and starts a ResponseContainerPresenter, which then calls back into this view, for
 * example through showTitleBar and setTimerValue. Each page body is an interaction fragment at
 * course-ware positions and a barrier body fragment at all other positions. An exam time-out event
 * opens the auto-submit dialog unless a dialog tagged "NoConfirmSubmitDialogFragment" is already
 * visible.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.response;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyBarrierFragment;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyInteractionFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.base.BaseContainerFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.exit.BarrierExitDialogFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.submit.AutoSubmitDialogFragment;
import com.nd.ele.android.measure.problem.utils.FragmentUtils;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 答题容器
 *
 */
public class ResponseContainerBarrierFragment extends BaseContainerFragment {

    /**
     * Remaining seconds at or below which the timer text switches to the warning colour.
     */
    private static final int TIME_WARN_VALUE = 30;
    private TextView mTvTimer;
    private TextView mTvTitle;

    public static ResponseContainerBarrierFragment newInstance(MeasureProblemConfig config) {

        // Puts the config into the fragment arguments under "MEASURE_PROBLEM_CONFIG", so callers
        // should create the fragment through this factory.
        return (ResponseContainerBarrierFragment) FragmentBuilder.create(new ResponseContainerBarrierFragment())
                .putSerializable("MEASURE_PROBLEM_CONFIG", config)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_response_container_barrier;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The presenter is created only here, after the base setup, so mPresenter stays unset
        // until afterCreate has run.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTimer = (TextView) findView(R.id.tv_timer);
        mTvTitle = (TextView) findView(R.id.tv_title);
        // Users cannot swipe to another question in this mode.
        mVpProblem.setPagingEnabled(false);
    }

    @Override
    protected void onBackPressed() {
        // Back does not leave at once; it shows the barrier exit dialog with the current problem
        // context and config.
        BarrierExitDialogFragment.show(getActivity()
                .getSupportFragmentManager(),
                mProblemContext,
                mMeasureProblemConfig);

    }

    @Override
    public void showTitleBar(int position) {
        super.showTitleBar(position);
        // Replaces the title the base class set for this position with the exam name.
        mTvTitle.setText(mMeasureProblemConfig.getExamName());
    }

    /**
     * Answer conflicts show no dialog in this mode.
     */
    @Override
    public void showAnswerConflictDialog() {

    }

    @Override
    public void setTimerVisible(boolean visible) {
        mTvTimer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimerValue(long second, String timeStr) {
        // For example, 25 seconds turns the text to the warning colour and 31 leaves the colour as
        // it is. Nothing in this class sets the colour back once it has changed.
        if (second <= TIME_WARN_VALUE) {
            mTvTimer.setTextColor(AppContextUtil.getColor(R.color.hyee_header_time_warn));
        }
        mTvTimer.setText(timeStr);
    }

    @Override
    protected BasePbmFragment getBodyFragment(int position, MeasureProblemConfig bodyConfig) {
        // Course-ware positions get the container's full config, and all other positions get the
        // per-body config.
        return QtiPaperManager.isCourseWareObject(position) ? ResponseBodyInteractionFragment.newInstance(mProblemContext, mMeasureProblemConfig, position) : ResponseBodyBarrierFragment.newInstance(mProblemContext,
                bodyConfig,
                position);
    }

    @ReceiveEvents(name = "ele.measure.problem.EXAM_TIME_OUT")
    @Override
    public void showAutoSubmitDialog() {
        // The time-out event can arrive after the fragment is detached, and getActivity() would
        // then return null.
        if (isAdded()) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Prevents the auto-submit dialog from opening over a no-confirm submit dialog that is
            // already showing.
            if (FragmentUtils.isVisible(manager, "NoConfirmSubmitDialogFragment")) {
                Ln.e("NoConfirmSubmitDialogFragment is visible");
            } else {
                AutoSubmitDialogFragment.show(manager, mProblemContext, mMeasureProblemConfig);
            }

        }
    }

    private void initPresenter() {
        mPresenter = new ResponseContainerPresenter(this, mMeasureProblemConfig);
        mPresenter.start();
    }
}
