/*
 * Shows the confirm dialog for leaving a barrier exam. The static show entry point builds the
 * fragment with the problem context and config as serializable arguments, under the same keys that
 * the @Restore fields name. After creation, initView sets the title, the content and the button
 * labels. The content states how many questions are still undone, with that count coloured, or
 * shows a general exit tip when none remain. The quit-labelled button reports a finish event and
 * closes the hosting activity. The continue-labelled button logs an exit analytics event and only
 * dismisses the dialog, so the user stays in the exam.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.exit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmDialogFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.manager.ExamResultManager;
import com.nd.ele.android.measure.problem.utils.ExamAnalyticsUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 闯关考试确认退出
 */

public class BarrierExitDialogFragment extends BasePbmDialogFragment {
    /**
     * Tag handed to DialogUtils when showing, so the dialog fragment is registered under this name
     * in the fragment manager.
     */
    public static final String TAG = "BarrierExitDialogFragment";

    /**
     * These keys must stay identical to the ones newInstance writes, or these fields will not get
     * the values passed to show.
     */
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

    /**
     * 展示提示弹框
     */
    public static void show(FragmentManager fragmentManager, final ProblemContext problemContext, final
    MeasureProblemConfig config) {
        // The fragment is built lazily inside the builder callback, so DialogUtils decides when,
        // or whether, newInstance actually runs.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return newInstance(problemContext, config);
            }
        }, TAG);
    }

    /**
     * Private, so show is the only way callers can create this dialog.
     */
    private static DialogFragment newInstance(ProblemContext problemContext, MeasureProblemConfig
            measureProblemConfig) {
        return FragmentBuilder.create(new BarrierExitDialogFragment())//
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
        initView();
    }

    protected void initView() {
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mTvConfirmCancel = (TextView) findView(R.id.tv_confirm_cancel);
        mTvConfirmSure = (TextView) findView(R.id.tv_confirm_sure);

        mTvConfirmTitle.setText(R.string.hyee_exit_barrier_title);
        mTvConfirmContent.setText(getExitContent());
        mTvConfirmCancel.setText(R.string.hyee_quit);
        mTvConfirmSure.setText(R.string.hyee_continue_response);

        // The button named cancel is labelled quit and is the one that leaves the exam; the sure
        // button is labelled continue and keeps the user in it.
        mTvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same value, 1, that ExitDialogFragment sends on its own exit path,
                // before finishing the activity.
                ExamResultManager.sendMeasureFinishSdpEvent(getActivity(), 1);
                getActivity().finish();
            }
        });

        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamAnalyticsUtil.exit(mMeasureProblemConfig.getExamId());
                dismiss();
            }
        });
    }

    /**
     * Example: 10 quizzes with 7 done leaves 3 undone. The text is formatted with 3, and the
     * colour span covers one character starting where the placeholder sat in the raw template,
     * because "3" has length 1.
     */
    private SpannableString getExitContent() {
        int allCount = mProblemContext.getQuizTotalCount();
        int doneCount = mProblemContext.getDoneCount();
        SpannableString spannableString;
        // When done is equal to or greater than total, for example 10 of 10, the generic exercise
        // exit tip is shown instead, with no coloured span.
        if (allCount - doneCount > 0) {
            String contentText = AppContextUtil.getString(R.string.hyee_exit_barrier_undo_tip, allCount - doneCount);
            String undoTip = AppContextUtil.getString(R.string.hyee_exit_barrier_undo_tip);
            // The start index comes from the unformatted template. This only lines up with the
            // formatted number when no text before the placeholder changes length during
            // formatting.
            int begin = undoTip.indexOf("%1$d");
            spannableString = new SpannableString(contentText);
            ForegroundColorSpan span = new ForegroundColorSpan(AppContextUtil.getColor(R.color.hyee_undo_count));
            spannableString.setSpan(span, begin, begin + String.valueOf(allCount - doneCount).length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(AppContextUtil.getString(R.string.hyee_exercise_exit_tip));
        }
        return spannableString;
    }

}
