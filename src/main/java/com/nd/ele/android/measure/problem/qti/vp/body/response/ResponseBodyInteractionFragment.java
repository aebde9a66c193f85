/*
 * The body for oral English quizzes, building on BaseBodyInteractionFragment. After the base
 * setup, the last quiz gets a visible submit button that posts SUBMIT_PAPER. Other quizzes leave
 * the button untouched. enterEnOral prepares EnOralHelper with the current context, config and
 * position, then opens the oral page for this quiz with the remaining time in seconds.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.response;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.helper.EnOralHelper;
import com.nd.ele.android.measure.problem.common.helper.ExamGoPageHelper;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BaseBodyInteractionFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * 英语口语的Quiz的Body.
 */
public class ResponseBodyInteractionFragment extends BaseBodyInteractionFragment {

    /**
     * Bound only on the last quiz and null for every other position.
     */
    private TextView mTvSubmitAnswer;

    public static ResponseBodyInteractionFragment newInstance(ProblemContext problemContext, MeasureProblemConfig measureProblemConfig, int position) {
        return (ResponseBodyInteractionFragment) FragmentBuilder.create(new ResponseBodyInteractionFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .putInt("PROBLEM_POSITION", position)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_response_body_interaction;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initSubmitBtn calls mPresenter.isLastQuiz, so the presenter must already be set when
        // this line runs.
        initSubmitBtn();
    }

    @Override
    protected void enterEnOral() {
        // The helper is initialised before navigation, so the oral page starts with this quiz's
        // context and config.
        EnOralHelper.init(mProblemContext, mMeasureProblemConfig, mPosition);
        long serverTime = ServerTimeUtils.getServerTimeMillis();
        long userFinishTime = mMeasureProblemConfig.getUserFinishTime();
        // The remaining time is in whole seconds, and integer division truncates. Example: a
        // finish time of 1,000,000 ms and a server time of 940,500 ms give 59. A finish time
        // already passed gives a negative count.
        long countDown = (userFinishTime - serverTime) / 1000;

        // The quiz id is looked up by position in QtiPaperManager, as in the IC player URL.
        ExamGoPageHelper.toEnOral(getContext(), QtiPaperManager.getQuizIdByIndex(mPosition),
                countDown);
    }

    private void initSubmitBtn() {
        if (mPresenter.isLastQuiz()) {
            mTvSubmitAnswer = (TextView) findView(R.id.tv_submit_answer);
            mTvSubmitAnswer.setVisibility(View.VISIBLE);
            mTvSubmitAnswer.setText(R.string.hyee_submit);
            mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtil filters rapid repeat taps, so one burst of taps posts
                    // SUBMIT_PAPER once.
                    if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                        EventBus.postEvent("ele.measure.problem.SUBMIT_PAPER");
                    }
                }
            });
        }
    }

    @Override
    protected void initPresenter() {
        // Every response body in this package builds the same ResponseBodyPresenter from context,
        // position, view and config.
        mPresenter = new ResponseBodyPresenter(mProblemContext, mPosition, this, mMeasureProblemConfig);
    }
}
