/*
 * A recitation quiz body whose buttons follow EventBus events from the JS player rather than
 * presenter callbacks. When JS_SHOW_RESULT_OR_SUBMIT_BUTTON arrives for this position, it shows
 * the analysis if the quiz is already marked as shown. Otherwise it shows a confirm button when
 * AUTO_CHANGE_PAGE is false and this isn't the last quiz. The last quiz also gets a submit button
 * that posts SUBMIT_PAPER. showResponseResult asks the JS player for the analysis and marks the
 * Quiz, so later events skip straight to the result. Answer changes re-check whether the button is
 * enabled, using QtiAnswerResponseManager.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.response;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerResponseManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 默写背诵的Body.
 */
public class ResponseBodyBrushFragment extends BaseResponseBodyFragment {

    /**
     * 显示分析结果后延时提交的时间
     */
    private static final int SHOW_SUBMIT_DIALOG_DELAY_TIME = 1200;

    /**
     * Bound only when a matching JS_SHOW_RESULT_OR_SUBMIT_BUTTON event arrives, and null before
     * that, so the methods that use it check for null.
     */
    private TextView mTvSubmitAnswer;

    public static ResponseBodyBrushFragment newInstance(ProblemContext problemContext, MeasureProblemConfig measureProblemConfig, int position) {
        return (ResponseBodyBrushFragment) FragmentBuilder.create(new ResponseBodyBrushFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .putInt("PROBLEM_POSITION", position)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_response_body;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        super.afterCreate(bundle);
        initPresenter();
        //准备完毕
        mPresenter.start();
    }

    @Override
    public void setSubmitAnswerLoadingIndicator(boolean active) {

    }

    @Override
    public void showResponseResult() {
        // The button is hidden only on quizzes that aren't the last, so the last quiz keeps its
        // submit button after the analysis appears.
        if (mTvSubmitAnswer != null && !mPresenter.isLastQuiz()) {
            //非最后一题时，提交按钮隐藏
            mTvSubmitAnswer.setVisibility(View.GONE);
        }
        invokeJsCode("QtiPlayerApi.showAnalyseResult()");
        // Marking the quiz makes isShowResult true, so a later event for this position shows the
        // analysis directly.
        setQuizShowResult();
    }

    @Override
    public void showBottomView() {

    }

    @Override
    public void nextQuiz() {

    }

    @Override
    public void showUndoDialog() {

    }

    private void initPresenter() {
        mPresenter = new ResponseBodyPresenter(mProblemContext, mPosition, this, mMeasureProblemConfig);
    }

    /**
     * 是否需要显示“确认”按钮
     */
    private boolean isNeedShowConfirmBtn() {
        Quiz quiz = mProblemContext.getQuiz(mPosition);
        if (quiz != null) {
            // Only a Boolean value counts. A missing value or any other type makes the method
            // return false.
            Serializable autoChangePage = quiz.getSerialExpand("AUTO_CHANGE_PAGE");
            if (autoChangePage instanceof Boolean) {
                boolean autoChang = (Boolean) autoChangePage;
                // Example: AUTO_CHANGE_PAGE false on a quiz that isn't the last returns true.
                // AUTO_CHANGE_PAGE true, or the last quiz, returns false.
                return !autoChang && !mPresenter.isLastQuiz();
            }
        }
        return false;
    }

    /**
     * 是否显示分析结果
     */
    private boolean isShowResult() {
        Quiz quiz = mProblemContext.getQuiz(mPosition);
        return quiz != null && quiz.isShowResult();
    }

    /**
     * 标记此题已显示分析结果
     */
    private void setQuizShowResult() {
        Quiz quiz = mProblemContext.getQuiz(mPosition);
        if (quiz != null) {
            quiz.setShowResult(true);
        }
    }

    @ReceiveEvents(name = "ele.measure.problem.JS_SHOW_RESULT_OR_SUBMIT_BUTTON")
    private void showResultOrSubmitBtn(int position) {
        // The event carries a position, and only the body for that position acts on it. The
        // presenter must exist, because isLastQuiz is called below.
        if (position == mPosition && mPresenter != null) {
            mTvSubmitAnswer = (TextView) findView(R.id.tv_submit_answer);
            if (isShowResult()) {//显示分析结果
                showResponseResult();
            } else if (isNeedShowConfirmBtn()) {//显示“确认”按钮
                // Sets the enabled state from the current answer before the button becomes
                // visible.
                enableConfirmBtn(mPosition);
                mTvSubmitAnswer.setVisibility(View.VISIBLE);
                mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                            showResponseResult();
                        }
                    }
                });
            }

            //最后一题显示提交按钮
            if (mPresenter.isLastQuiz()) {
                // On the last quiz this block runs after the branch above. Its listener and text
                // replace any confirm setup made there.
                enableConfirmBtn(mPosition);
                mTvSubmitAnswer.setVisibility(View.VISIBLE);
                mTvSubmitAnswer.setText(R.string.hyee_submit);
                mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                            // The first tap shows the analysis and posts SUBMIT_PAPER after
                            // SHOW_SUBMIT_DIALOG_DELAY_TIME ms on the main thread. If the analysis
                            // is already shown, the tap submits at once.
                            if (!isShowResult()) {//显示分析结果，延时后提交
                                showResponseResult();
                                Observable.just(null)
                                        .delay(SHOW_SUBMIT_DIALOG_DELAY_TIME, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Object>() {
                                            @Override
                                            public void call(Object o) {
                                                EventBus.postEvent("ele.measure.problem.SUBMIT_PAPER");
                                            }
                                        });
                            } else {
                                EventBus.postEvent("ele.measure.problem.SUBMIT_PAPER");
                            }
                        }
                    }
                });
            }
        }
    }

    @ReceiveEvents(name = "ele.measure.problem.JS_SHOW_BRUSH_RESULT")
    private void showBrushResult(int position) {
        if (position == mPosition) {//默写背诵完毕后自动显示分析结果
            showResponseResult();
        }
    }

    @Override
    protected void onAnswerChange(int position) {
        super.onAnswerChange(position);
        // After the base handling runs, the button's enabled state is re-checked against the
        // changed answer.
        enableConfirmBtn(position);
    }

    private void enableConfirmBtn(int position) {
        // Does nothing until the button is bound and the presenter exists, and ignores changes for
        // other positions.
        if (position == mPosition && mTvSubmitAnswer != null && mPresenter != null) {
            Answer userAnswer = mProblemContext.getUserAnswer(mPosition);
            mTvSubmitAnswer.setEnabled(QtiAnswerResponseManager.isEnableQuizInputConfirm(userAnswer));
        }
    }
}
