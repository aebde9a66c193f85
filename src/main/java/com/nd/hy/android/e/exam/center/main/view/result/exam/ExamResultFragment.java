/*
 * Shows the result of a scored exam on the shared result screen, adding a pass or fail label.
 * newInstance stores the ResultConfig in the fragment arguments, getResultPresenter supplies an
 * ExamResultPresenter built from the data layer, and showPassStatus turns a loaded UserExam into
 * pass or fail text and backgrounds. mTvPassStatus is only assigned in initView, so initView must
 * run before showPassStatus.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam;

import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.SchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseGeneralResultFragment;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class ExamResultFragment extends BaseGeneralResultFragment {

    private TextView mTvPassStatus;

    public static ExamResultFragment newInstance(ResultConfig resultConfig) {
        // Stores the config under the same "RESULT_CONFIG" key that
        // CustomExamResultFragment.newInstance uses.
        return (ExamResultFragment) FragmentBuilder.create(new ExamResultFragment())
                .putSerializable("RESULT_CONFIG", resultConfig)
                .build();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvPassStatus = (TextView) findView(R.id.tv_exam_result_pass_status);
    }

    @Override
    protected BaseResultPresenter getResultPresenter() {
        // The fragment itself is passed as the presenter's view, together with the shared
        // scheduler singleton and the inherited mResultConfig.
        return new ExamResultPresenter(getDataLayer().getExamCenterService(), this,
                                       SchedulerProvider.getInstance(), mResultConfig);
    }

    @Override
    protected void showPassStatus(UserExam currentUserExam) {
        final UserExamData userExamData = currentUserExam.getUserExamData();
        // A score equal to the passing score counts as a pass: with a passing score of 60, a score
        // of 60 passes and 59 fails.
        if (userExamData.getScore() >= currentUserExam.getPassingScore()) {
            mTvPassStatus.setText(R.string.hyeec_exam_pass);
            mTvPassStatus.setBackgroundResource(R.drawable.hyeec_ic_exam_passed);
            mTvSubPassStatus.setText(R.string.hyeec_exam_pass);
            mTvSubPassStatus.setBackgroundResource(R.drawable.hyeec_ic_exam_passed);
        } else {
            mTvPassStatus.setText(R.string.hyeec_exam_fail);
            mTvPassStatus.setBackgroundResource(R.drawable.hyeec_ic_exam_failed);
            mTvSubPassStatus.setText(R.string.hyeec_exam_fail);
            mTvSubPassStatus.setBackgroundResource(R.drawable.hyeec_ic_exam_failed);
        }
    }
}
