/*
 * Submits the paper without asking the user and shows a loading layout while the presenter works.
 * The submit starts in afterCreate with isAutoSubmit false. initView hides the cancel button and
 * the confirm row and shows the loading area. onSubmitSuccess records completion for the returned
 * exam before exiting through the base class.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.submit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.utils.ExamAnalyticsUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class NoConfirmSubmitDialogFragment extends BaseSubmitDialogFragment {
    public final static String TAG = "NoConfirmSubmitDialogFragment";

    public static void show(FragmentManager fragmentManager, final ProblemContext problemContext,
                            final MeasureProblemConfig config) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                return newInstance(problemContext, config);
            }
        }, TAG);
    }

    private static DialogFragment newInstance(ProblemContext problemContext,
                                       MeasureProblemConfig config) {
        return FragmentBuilder.create(new NoConfirmSubmitDialogFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", config)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_dialog_fragment_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Runs after the base setup in super.afterCreate, so the submit begins as soon as the
        // fragment is created, with no button press.
        mPresenter.submitAnswerAndPaper(false);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvConfirmTitle.setText(R.string.hyee_auto_submit);
        mTvConfirmContent.setText(R.string.hyee_auto_submit_success);
        mTvConfirmCancel.setVisibility(View.GONE);
        mLlConfirm.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Completion is logged here only after the server has accepted the submit, using the exam id
     * from the returned UserExam rather than from the config.
     */
    @Override
    public void onSubmitSuccess(UserExam userExam) {
        //后台自动提交成功
        ExamAnalyticsUtil.completed(userExam.getExamId());
        submitSuccessAndExit(userExam);
    }
}
