/*
 * Forces an automatic submit when the time is out. show builds the fragment with the problem
 * context and config under the keys the base class restores. afterCreate then starts the submit at
 * once and locks the back key, and initView leaves only the sure button, which submits again. A
 * failed submit keeps the lock, and a successful one reports the exam as completed before leaving.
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

/**
 * Shown when the user's time is out: the paper is submitted at once (as an automatic submit) and
 * the dialog can't be left; if the submit fails, the user can try again.
 */
public class AutoSubmitDialogFragment extends BaseSubmitDialogFragment {
    public final static String TAG = "AutoSubmitDialogFragment";

    public static void show(FragmentManager fragmentManager, final ProblemContext problemContext,
                            final MeasureProblemConfig config) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                return FragmentBuilder.create(new AutoSubmitDialogFragment())
                        .putSerializable("PROBLEM_CONTEXT", problemContext)
                        .putSerializable("MEASURE_PROBLEM_CONFIG", config)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // super.afterCreate has already made the presenter and found the views, and both lines
        // here need them.
        disableBack(true);
        mPresenter.submitAnswerAndPaper(true);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvConfirmTitle.setText(R.string.hyee_auto_submit);
        // With cancel hidden, retrying is the only action left.
        mTvConfirmCancel.setVisibility(View.GONE);
        mTvConfirmSure.setText(R.string.hyee_submit);
        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.submitAnswerAndPaper(true);
            }
        });
    }

    @Override
    public void onSubmitError(String msg) {
        super.onSubmitError(msg);
        // The base error handler allows back again; turning it off once more means a failed
        // automatic submit can't be left.
        disableBack(true);
    }

    @Override
    public void onSubmitSuccess(UserExam userExam) {
        ExamAnalyticsUtil.completed(mMeasureProblemConfig.getExamId());
        submitSuccessAndExit(userExam);
    }
}
