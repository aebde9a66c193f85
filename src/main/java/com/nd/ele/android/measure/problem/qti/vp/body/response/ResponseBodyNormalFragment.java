/*
 * Shows the answer area for one quiz in normal answering mode and, on the last quiz only, a submit
 * button for the whole paper. afterCreate runs the base setup, then builds and starts a
 * ResponseBodyPresenter, then sets up the button. Set up this way, the button's enabled state
 * follows the user's answer for this position. Each answer change calls enableConfirmBtn again,
 * and a tap posts a paper-submit event on the EventBus instead of submitting here.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.response;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerResponseManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class ResponseBodyNormalFragment extends BaseResponseBodyFragment {

    private TextView mTvSubmitAnswer;

    /**
     * Quiz context, config and position go in as named fragment arguments rather than constructor
     * parameters.
     */
    public static ResponseBodyNormalFragment newInstance(ProblemContext problemContext, MeasureProblemConfig measureProblemConfig, int quizPosition) {
        return FragmentBuilder.create(new ResponseBodyNormalFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .putInt("PROBLEM_POSITION", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_response_body;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The presenter must exist before initSubmitBtn, which calls mPresenter.isLastQuiz() and
        // would throw on a null presenter.
        initPresenter();
        mPresenter.start();
        initSubmitBtn();
    }

    private void initPresenter() {
        mPresenter = new ResponseBodyPresenter(mProblemContext, mPosition, this, mMeasureProblemConfig);
    }

    /**
     * 初始化提交按钮,最后一题显示提交按钮.根据该题的用户答案判断提交按钮是否可用;当点击提交时,发送交卷事件
     */
    private void initSubmitBtn() {
        if (mPresenter.isLastQuiz()) {
            mTvSubmitAnswer = findView(R.id.tv_submit_answer);
            // This runs after mTvSubmitAnswer is assigned, because enableConfirmBtn does nothing
            // while the view is null.
            enableConfirmBtn(mPosition);
            mTvSubmitAnswer.setVisibility(View.VISIBLE);
            mTvSubmitAnswer.setText(R.string.hyee_submit);
            mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps repeated quickly on the same view id are dropped, so a burst of taps
                    // posts one submit event.
                    if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                         EventBus.postEvent("ele.measure.problem.SUBMIT_PAPER");
                     }
                }
            });
        }
    }

    @Override
    protected void onAnswerChange(int quizPosition) {
        super.onAnswerChange(quizPosition);
        // Answer changes can be reported for any quiz position; enableConfirmBtn keeps only those
        // for this fragment's own position.
        enableConfirmBtn(quizPosition);
    }

    private void enableConfirmBtn(int quizPosition) {
        // On a quiz that is not the last, mTvSubmitAnswer stays null, so this is a no-op. For
        // example, a fragment at position 4 that gets a change for position 2 also ignores it.
        if (quizPosition == mPosition && mTvSubmitAnswer != null && mPresenter != null && mPresenter.isLastQuiz()) {
            Answer userAnswer = mProblemContext.getUserAnswer(mPosition);
            // The answer may be null for an untouched quiz; whether that enables the button is
            // left to QtiAnswerResponseManager.
            mTvSubmitAnswer.setEnabled(QtiAnswerResponseManager.isEnableQuizInputConfirm(userAnswer));
        }
    }

    @Override
    public void setSubmitAnswerLoadingIndicator(boolean active) {

    }

    @Override
    public void showResponseResult() {

    }

    @Override
    public void showBottomView() {

    }

    @Override
    public void showUndoDialog() {

    }

    @Override
    public void nextQuiz() {

    }

}
