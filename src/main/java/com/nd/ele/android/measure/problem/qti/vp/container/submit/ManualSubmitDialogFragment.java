/*
 * Asks the user to confirm a manual submission of the paper, warning how many questions are still
 * unanswered. show builds the fragment with the problem context and config as arguments, initView
 * fills in the title and message, and the confirm button hands the work to the presenter with
 * isAutoSubmit false. The presenter later reports back through onSubmitSuccess, which leaves
 * through the base class's submitSuccessAndExit.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.submit;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.utils.DataAnalysisUtil;
import com.nd.ele.android.measure.problem.utils.ExamAnalyticsUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class ManualSubmitDialogFragment extends BaseSubmitDialogFragment {
    public final static String TAG = "ManualSubmitDialogFragment";

    public static void show(FragmentManager fragmentManager, final ProblemContext problemContext,
                            final MeasureProblemConfig config) {
        // The fragment is built inside the IDialogBuilder callback rather than up front, and TAG
        // goes with it to DialogUtils.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                return newInstance(problemContext, config);
            }
        }, TAG);
    }

    private static DialogFragment newInstance(ProblemContext problemContext,
                                       MeasureProblemConfig config) {
        return FragmentBuilder.create(new ManualSubmitDialogFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", config)
                .build();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvConfirmTitle.setText(R.string.hyee_submit);
        mTvConfirmContent.setText(getContent());

        mTvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completion is recorded for the exam before the submit starts, so it is logged
                // even if the submission later fails.
                ExamAnalyticsUtil.completed(mMeasureProblemConfig.getExamId());

                mPresenter.submitAnswerAndPaper(false);
                // The extra exam-done event is sent only for the exam module type, right after the
                // submit starts rather than when it succeeds.
                if(MeasureModuleType.isExam(mMeasureProblemConfig.getMeasureModuleType()))
                {
                    DataAnalysisUtil.onAnalyticsEvent(getActivity(), "ele2_exam_done");
                }
            }
        });
    }

    @Override
    public void onSubmitSuccess(UserExam userExam) {
        submitSuccessAndExit(userExam);
    }

    private SpannableString getContent() {
        int totalCount = mProblemContext.getQuizTotalCount();
        int doneCount = mProblemContext.getDoneCount();
        // A negative difference, where the done count is above the total, falls into the all-done
        // branch just as zero does.
        int undoCount = totalCount - doneCount;
        SpannableString spannableString;
        if (undoCount > 0) {
            final String content = AppContextUtil.getString(R.string.hyee_submit_done, undoCount);
            spannableString = new SpannableString(content);
            // The highlight offset is taken from the raw template, not the formatted text. This
            // works because the text before the placeholder is the same in both. With 3
            // unanswered, the span starts there and covers String.valueOf(3).length() = 1
            // character, while 12 would cover 2.
            int startPosition = AppContextUtil.getString(R.string.hyee_submit_done).indexOf("%1$d");
            spannableString.setSpan(
                    new ForegroundColorSpan(AppContextUtil.getColor(R.color.hyee_undo_count)),
                    startPosition,
                    startPosition + String.valueOf(undoCount).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(AppContextUtil.getString(R.string.hyee_submit_all_done));
        }
        return spannableString;
    }
}
