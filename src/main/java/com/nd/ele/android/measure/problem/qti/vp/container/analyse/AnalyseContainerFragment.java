/*
 * Shows the analysis (answer review) screen for a QTI paper and lets the user switch between
 * analysing all quizzes and only the wrong ones. For each quiz it creates a body fragment,
 * choosing an interaction body for courseware objects. A switch sets the problem type on the
 * shared mProblemContext, moves the title bar to the first quiz and posts a reset event through
 * the presenter. The radio buttons stay disabled until the next showTitleBar call. The timer,
 * auto-submit and answer-conflict callbacks do nothing here, and back closes the host activity.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.analyse;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.body.analyse.AnalyseBodyFragment;
import com.nd.ele.android.measure.problem.qti.vp.body.analyse.AnalyseBodyInteractionFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.base.BaseContainerFragment;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class AnalyseContainerFragment extends BaseContainerFragment {

    /**
     * Current mode: true for all-quiz analysis, false for error-only. It starts in all-quiz mode
     * and is checked against each radio change.
     */
    private boolean          mIsAllAnalyse = true;
    private RadioGroup       mRgAnalyse;
    private RadioButton      mRbAllAnalyse;
    private RadioButton      mRbErrorAnalyse;

    /**
     * The config goes into the arguments under "MEASURE_PROBLEM_CONFIG", so the base class can
     * read it back when the fragment is recreated.
     */
    public static AnalyseContainerFragment newInstance(MeasureProblemConfig measureProblemConfig) {
        return FragmentBuilder.create(new AnalyseContainerFragment())
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_analyse_container;
    }

    @Override
    protected BasePbmFragment getBodyFragment(int quizPosition, MeasureProblemConfig problemConfig) {
        return QtiPaperManager.isCourseWareObject(quizPosition) ? AnalyseBodyInteractionFragment.newInstance(mProblemContext, mMeasureProblemConfig, quizPosition) : AnalyseBodyFragment.newInstance(mProblemContext, problemConfig, quizPosition);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The presenter is built after the base setup, so mMeasureProblemConfig is already set
        // when it is passed in.
        initPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        mRgAnalyse = findView(R.id.rg_analyse_change);
        mRbAllAnalyse = findView(R.id.rb_all_analyse);
        mRbErrorAnalyse = findView(R.id.rb_error_analyse);
        mRgAnalyse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeAnalyseType(checkedId);
            }
        });
    }

    @Override
    protected void onBackPressed() {
        getActivity().finish();
    }

    private boolean isShowAnalyseSwitch() {
        // A null or empty error list hides the switch, and so does an EXAM_CUSTOM module type.
        // showTitleBar only ever makes the switch visible, never hides it again.
        return mProblemContext.getErrorQuizIndexes() != null && !mProblemContext.getErrorQuizIndexes().isEmpty() && mMeasureProblemConfig.getMeasureModuleType() != MeasureModuleType.EXAM_CUSTOM;
    }

    private void changeAnalyseType(int checkId) {
        // Fast repeated checks are dropped, and the radio check is put back to the current mode so
        // the button and mIsAllAnalyse stay in step.
        if (FastClickUtil.isFastDoubleClick()){
            mRgAnalyse.check(mIsAllAnalyse ? R.id.rb_all_analyse : R.id.rb_error_analyse);
            return;
        }
        if (checkId == R.id.rb_all_analyse && !mIsAllAnalyse) {
            changeAnalyseType(true);
        } else if (checkId == R.id.rb_error_analyse && mIsAllAnalyse) {
            changeAnalyseType(false);
        }
    }

    private void changeAnalyseType(boolean isAllAnalyse) {
        // Both buttons are disabled here and re-enabled only in showTitleBar, so a second switch
        // cannot start before the title bar is redrawn.
        setChangeAnalyseEnabled(false);
        mFirstLoadQuizFinish = true;
        mIsAllAnalyse = isAllAnalyse;
        // 17: 全部解析, 16: 错题解析
        mProblemContext.setProblemType(isAllAnalyse ? 17 : 16);
        // 总列表页光标始终在第一题
        updateTitleBarQuizPosition(0);
        // The posted reset is what reloads the quizzes, with the problem type that was set just
        // above.
        mPresenter.postEvent("qti.problem.ON_RESET_PROBLEM",0);
    }

    private void setChangeAnalyseEnabled(boolean enabled) {
        mRbAllAnalyse.setEnabled(enabled);
        mRbErrorAnalyse.setEnabled(enabled);
    }

    @Override
    protected void showTitleBar(int position) {
        super.showTitleBar(position);
        if (isShowAnalyseSwitch()) {
            mRgAnalyse.setVisibility(View.VISIBLE);
        }
        // This runs on every title bar refresh, so the buttons come back after a switch whether or
        // not the radio group is visible.
        setChangeAnalyseEnabled(true);
    }

    /**
     * There is no timed submission during analysis, so this and the next three callbacks are left
     * empty.
     */
    @Override
    public void showAutoSubmitDialog() {

    }

    @Override
    public void setTimerValue(long time, String timeStr) {

    }

    @Override
    public void setTimerVisible(boolean show) {

    }

    @Override
    public void showAnswerConflictDialog() {

    }

    private void initPresenter() {
        mPresenter = new AnalyseContainerPresenter(this, mMeasureProblemConfig);
        mPresenter.start();
    }

}
