/*
 * Shared base of the submit dialogs. afterCreate makes a SubmitPresenter from the restored problem
 * context and config and then finds the views, so subclasses that override afterCreate or initView
 * must call super first. The presenter reports back through the SubmitContract.View methods.
 * setLoadingIndicator swaps the loading and confirm parts, and disableBack locks both the back key
 * and cancelling. Success or a repeat submit ends in submitSuccessAndExit, which opens the result
 * page and finishes the activity, and onDetach stops the presenter's work.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.submit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmDialogFragment;
import com.nd.ele.android.measure.problem.base.schedulers.SchedulerProvider;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.helper.ExamGoPageHelper;
import com.nd.ele.android.measure.problem.manager.ExamResultManager;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Base of the submit dialogs: a confirm part (title, text, cancel and sure) and a loading part.
 * Once the paper is submitted, the result page of the session opens and the answering page
 * closes.
 */
public abstract class BaseSubmitDialogFragment extends BasePbmDialogFragment implements SubmitContract.View {

    /**
     * Uses the same keys AutoSubmitDialogFragment.show puts into the arguments; afterCreate passes
     * both fields to the presenter.
     */
    @Restore("PROBLEM_CONTEXT")
    protected ProblemContext mProblemContext;
    @Restore("MEASURE_PROBLEM_CONFIG")
    protected MeasureProblemConfig mMeasureProblemConfig;

    protected LinearLayout mLlConfirm;
    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected TextView mTvConfirmCancel;
    protected TextView mTvConfirmSure;
    protected RelativeLayout mRlLoading;
    protected TextView mTvLoadingContent;

    protected SubmitContract.Presenter mPresenter;
    /**
     * Read by the key listener; disableBack keeps it in step with setCancelable.
     */
    private boolean mDisableBack;

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_dialog_fragment_loading_and_confirm;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key while the flag is set; any other key, or
                // back when allowed, goes on to the dialog as usual.
                return keyCode == KeyEvent.KEYCODE_BACK && mDisableBack;
            }
        });
        return dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Made before initView so the presenter already exists when a subclass uses it right after
        // super.afterCreate.
        mPresenter = new SubmitPresenter(this, DataLayer.getProblemService(), SchedulerProvider.getInstance(),
                mProblemContext, mMeasureProblemConfig);
        initView();
    }

    protected void initView() {
        mLlConfirm = findView(R.id.ll_confirm);
        mTvConfirmTitle = findView(R.id.tv_confirm_title);
        mTvConfirmContent = findView(R.id.tv_confirm_content);
        mTvConfirmCancel = findView(R.id.tv_confirm_cancel);
        mTvConfirmSure = findView(R.id.tv_confirm_sure);
        mRlLoading = findView(R.id.rl_loading);
        mTvLoadingContent = findView(R.id.tv_loading_content);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mPresenter is null if the fragment detaches before afterCreate ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // The two parts always swap, so exactly one of loading and confirm is visible.
        mRlLoading.setVisibility(active ? View.VISIBLE : View.GONE);
        mLlConfirm.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingContent(int res) {
        mTvLoadingContent.setText(res);
    }

    @Override
    public void disableBack(boolean disable) {
        mDisableBack = disable;
        setCancelable(!disable);
    }

    @Override
    public boolean isViewAdd() {
        // Answers with isAdded, which is true while the fragment is attached to its activity.
        return isAdded();
    }

    /** The confirm part comes back with the error as its text. */
    @Override
    public void onSubmitError(String msg) {
        // Unlocking back lets the user dismiss the dialog after an error; AutoSubmitDialogFragment
        // locks it again right after this call.
        disableBack(false);
        setLoadingIndicator(false);
        mTvConfirmContent.setText(msg);
    }

    @Override
    public void handleRepeatSubmit() {
        // There is no new UserExam here, so the session id falls back to the config's.
        submitSuccessAndExit(null);
    }

    /** The result page of the session opens and the answering page closes. */
    protected void submitSuccessAndExit(UserExam userExam) {
        Activity activity = getActivity();
        // A detached fragment has no activity, and nothing happens.
        if (activity == null) {
            return;
        }
        ExamResultManager.sendMeasureFinishSdpEvent(activity, 2);
        // The session id from the submit result wins when present; otherwise the config's is used,
        // as with the null userExam from handleRepeatSubmit.
        String sessionId = userExam != null && userExam.getSessionId() != null ? userExam.getSessionId()
                : mMeasureProblemConfig.getSessionId();
        ExamGoPageHelper.toMeasureResult(activity, mMeasureProblemConfig.getExamId(), sessionId,
                mMeasureProblemConfig.getCustomData(), mMeasureProblemConfig.getMeasureModuleType().getValue(),
                mMeasureProblemConfig.getMeasureResponseType().getValue(), String.valueOf(0),
                mMeasureProblemConfig.getNoteBizCmp(), mMeasureProblemConfig.getNoteBizParam(),
                mMeasureProblemConfig.getNoteBizOtherData(), mMeasureProblemConfig.getSource());
        // dismissAllowingStateLoss does not throw when the activity's state is already saved, and
        // finishing the activity afterwards closes the answering page behind the result page.
        dismissAllowingStateLoss();
        activity.finish();
    }
}
