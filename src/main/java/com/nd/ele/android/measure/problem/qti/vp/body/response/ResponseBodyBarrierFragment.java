/*
 * Shows the answer area below one quiz. Once the quiz page's script has loaded, it shows either a
 * right/wrong verdict for an already submitted answer or a submit button whose taps go to a
 * ResponseBodyPresenter created in afterCreate. The overridden view methods toggle a loading
 * spinner, reveal the verdict, advance to the next quiz and show an undo confirmation. nextQuiz
 * waits 800 ms and then either opens the paper-submit dialog on the last quiz or posts a
 * position-change event. If the fragment is detached by then, a flag defers that step to the next
 * resume.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.response;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.qti.vp.container.submit.NoConfirmSubmitDialogFragment;
import com.nd.ele.android.measure.problem.utils.FragmentUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.extras.view.dialog.ProblemConfirmDialog;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 包含结果解析和提交选项的Quiz的Body.
 */

public class ResponseBodyBarrierFragment extends BaseResponseBodyFragment {

    /**
     * 切换试题Position延时时间
     */
    private static final int CHANGE_QUIZ_POSITION_DELAY_TIME = 800;

    //提交显示区域
    private TextView mTvResponseResult;
    /**
     * These views stay null until initSubmitView looks them up after the quiz script loads, which
     * is why onReadyResume null-checks mCpbLoading before touching it.
     */
    private FrameLayout mFlSubmitAnswer;
    private TextView mTvSubmitAnswer;
    private CircularProgressBar mCpbLoading;

    //页面恢复时是否切换到下一题
    private boolean mIsNextQuizByResume;

    public static ResponseBodyBarrierFragment newInstance(ProblemContext problemContext, MeasureProblemConfig measureProblemConfig, int position) {
        // Stores the context, config and position in the fragment's arguments through
        // FragmentBuilder, under fixed string keys.
        return (ResponseBodyBarrierFragment) FragmentBuilder.create(new ResponseBodyBarrierFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .putInt("PROBLEM_POSITION", position)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_response_body_barrier;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        super.afterCreate(bundle);
        // initPresenter has to run first, because start() is called on the mPresenter it assigns.
        initPresenter();
        //准备就绪
        mPresenter.start();
    }

    /**
     * nextQuiz sets mIsNextQuizByResume when the fragment is detached during its delay, so a
     * later resume advances once and the flag is cleared first.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        Ln.d("onReadyResume");
        if (mIsNextQuizByResume) {
            mIsNextQuizByResume = false;
            nextQuiz();
        }
        // 恢复时若仍显示loading，则取消loading状态
        if (mCpbLoading != null && mCpbLoading.getVisibility() == View.VISIBLE) {
            setSubmitAnswerLoadingIndicator(false);
        }
    }

    @Override
    protected void onJsLoadQuizFinished(int position) {
        super.onJsLoadQuizFinished(position);
        // View setup is skipped without a presenter, since both the click listener and
        // getSubmitContent call into mPresenter.
        if (mPresenter != null) {
            initSubmitView();
        }
    }

    private void initSubmitView() {
        mTvResponseResult = (TextView) findView(R.id.tv_response_result);
        mFlSubmitAnswer = (FrameLayout) findView(R.id.fl_submit_answer);
        mTvSubmitAnswer = (TextView) findView(R.id.tv_submit_answer);
        mCpbLoading = (CircularProgressBar) findView(R.id.cpb_loading);
        // An answer counts as submitted only when a user answer exists and reports isSubmitted, so
        // an unanswered quiz gets the submit button.
        if (isSubmit()) {
            showResponseResult();
        } else {
            if (mIsPad) {
                setSubmitLayoutPadSize();
            }
            mFlSubmitAnswer.setVisibility(View.VISIBLE);
            mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps on the same view id within FastClickUtil's window are dropped,
                    // so handleSubmitClick is not fired twice.
                    if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                        mPresenter.handleSubmitClick();
                    }
                }
            });
        }
        // The label is set in both branches, although in the submitted branch showResponseResult
        // has already hidden the button area.
        mTvSubmitAnswer.setText(getSubmitContent(mMeasureProblemConfig.getMeasureResponseType()));
    }

    @Override
    public void setSubmitAnswerLoadingIndicator(boolean active) {
        //点击后loading
        mCpbLoading.setVisibility(active ? View.VISIBLE : View.GONE);
        // While loading, the label is cleared so only the spinner shows, and clicks are blocked;
        // when loading ends, the label is recomputed and clicks are re-enabled.
        mTvSubmitAnswer.setText(active ?
                null : getSubmitContent(mMeasureProblemConfig.getMeasureResponseType()));
        mTvSubmitAnswer.setClickable(!active);
    }

    @Override
    public void showResponseResult() {
        // Calls the quiz page's lock function through the JS bridge before the verdict replaces
        // the submit button.
        invokeJsCode("QtiPlayerApi.setLock()");
        mFlSubmitAnswer.setVisibility(View.GONE);
        mTvResponseResult.setVisibility(View.VISIBLE);
        // isRight is false when there is no user answer, so a missing answer shows the error text
        // and icon.
        boolean isRight = isRight();
        //内容
        mTvResponseResult.setText(isRight ? R.string.hyee_right : R.string.hyee_error);
        //顶部图标
        int responseImage = isRight
                ? R.drawable.hyee_answer_right
                : R.drawable.hyee_answer_error;
        // The icon is passed as the top compound drawable, so it sits above the verdict text.
        mTvResponseResult.setCompoundDrawablesWithIntrinsicBounds(0, responseImage, 0, 0);
    }

    @Override
    public void showBottomView() {
    }

    @Override
    public void nextQuiz() {
        Observable.just(null)
                .delay(CHANGE_QUIZ_POSITION_DELAY_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Runs on the main thread after the delay; the fragment may have been
                        // detached meanwhile, so the move is recorded in mIsNextQuizByResume
                        // instead of being done.
                        if (ResponseBodyBarrierFragment.this.isAdded()
                                && ResponseBodyBarrierFragment.this.getActivity() != null
                                && mPresenter != null) {
                            if (mPresenter.isLastQuiz()) {  //最后一题弹出交卷对话框
                                showSubmitPaperDialog();
                            } else {
                                // Moves forward by one, for example from position 3 to position 4,
                                // through the event bus rather than by a direct call.
                                EventBus.postEvent("ele.measure.problem.CHANGE_QUIZ_POSITION", mPosition + 1);
                            }
                        } else {
                            mIsNextQuizByResume = true;
                        }
                    }
                });
    }

    @Override
    public void showUndoDialog() {
        // Goes through DialogUtils.safeShowDialogFragment under the tag "showUndoDialog", with a
        // builder that fills a ProblemConfirmDialog's title and content from string resources.
        DialogUtils.safeShowDialogFragment(getActivity().getSupportFragmentManager(),
                new DialogUtils.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        ProblemConfirmDialog dialog = ProblemConfirmDialog.newInstance(true, false);
                        dialog.setTitle(getActivity().getString(R.string.hy_pbm_quiz_input_confirm));
                        dialog.setContent(getActivity().getString(R.string.hyee_undo_tip));
                        return dialog;
                    }
                }, "showUndoDialog");
    }

    private void initPresenter() {
        mPresenter = new ResponseBodyPresenter(mProblemContext, mPosition, this,mMeasureProblemConfig);
    }

    /**
     * 是否回答正确
     *
     * @return true：正确
     */
    private boolean isRight() {
        Answer userAnswer = mProblemContext.getUserAnswer(mPosition);
        // Null-safe, so an unanswered position counts as not right.
        return userAnswer != null && userAnswer.isRight();
    }

    /**
     * 是否已提交
     *
     * @return true：已提交
     */
    private boolean isSubmit() {
        Answer userAnswer = mProblemContext.getUserAnswer(mPosition);
        return userAnswer != null && userAnswer.isSubmitted();
    }

    private String getSubmitContent(MeasureResponseType responseType) {
        int contentId;
        // The confirm label is used only for PASS_BARRIER quizzes that are not the last one. For
        // example, a PASS_BARRIER quiz at the last position still shows the submit label, as does
        // any other response type.
        if (responseType == MeasureResponseType.PASS_BARRIER && !mPresenter.isLastQuiz()) {
            contentId = R.string.hy_pbm_confirm;
        } else {
            contentId = R.string.hyee_submit;
        }
        return getString(contentId);
    }

    /**
     * 显示交卷对话框，自动交卷对话框已显示时不再弹出
     */
    public void showSubmitPaperDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Returns early without a second dialog when the fragment tagged AutoSubmitDialogFragment
        // is already visible.
        if (FragmentUtils.isVisible(fm, "AutoSubmitDialogFragment")) {
            Ln.e("AutoSubmitDialogFragment is visible");
            return;
        }
        NoConfirmSubmitDialogFragment.show(fm, mProblemContext, mMeasureProblemConfig);
    }

    private void setSubmitLayoutPadSize() {
        ViewGroup.LayoutParams params = mFlSubmitAnswer.getLayoutParams();
        // Width is the first value from getScreenDimention, divided by three with integer
        // division; for example, 1536 gives 512.
        params.width = AndroidUtil.getScreenDimention(getContext())[0] / 3;
        mFlSubmitAnswer.setLayoutParams(params);
    }
}
