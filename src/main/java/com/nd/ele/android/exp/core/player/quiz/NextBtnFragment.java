/*
 * Shows a next or confirm button for one question, in a full or mini layout chosen by an argument,
 * enabled only while the user answer counts as done. The ProblemContext comes from ExpCacheManager
 * and the config from ExpConfigManager by the session id argument, as in the toolbar. For problem
 * type 3 the first tap posts SHOW_RESPONSE_RESULT and relabels the button next. Later taps post a
 * paper submit on the last quiz and a next-quiz event otherwise, while bus events re-enable the
 * button after answer changes and auto-submit.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 下一题按钮或者下一页按钮Fragment
 */
public class NextBtnFragment extends BaseExpCoreFragment {

    private static final String SESSION_ID = "SESSION_ID";

    /**
     * Argument key for the layout choice; getLayoutId depends on mIsFull having been restored from
     * it.
     */
    private static final String KEY_IS_FULL = "full";

    @Restore("quiz_position")
    private int mQuizPosition;
    @Restore(KEY_IS_FULL)
    private boolean mIsFull;

    private ProblemContext mProblemContext;
    private FrameLayout mFlNextBtn;
    private TextView mTvNextBtn;
    private CircularProgressBar mCpbNextBtnLoading;
    private ExpCoreConfig mExpCoreConfig;

    public NextBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建一个下一题按钮Fragment
     *
     * @param expCoreConfig 配置
     * @param quizPosition  题目在试卷中的位置
     * @return 实例
     */
    public static NextBtnFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition, boolean isFull) {
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return (NextBtnFragment) FragmentBuilder.create(new NextBtnFragment())
                .putString(SESSION_ID, expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .putBoolean(KEY_IS_FULL, isFull)
                .build();
    }

    @Override
    protected int getLayoutId() {
        // For example, the toolbar's addNextBtn passes true and gets the full layout, while
        // addMiniNextBtn passes false and gets the mini one.
        return mIsFull ? R.layout.ele_exp_core_fragment_next_btn_full : R.layout.ele_exp_core_fragment_next_btn_mini;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString(SESSION_ID);
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        initView();
    }

    private void initView() {
        mFlNextBtn = (FrameLayout) findView(R.id.fl_next_btn);
        mTvNextBtn = (TextView) findView(R.id.tv_next_btn);
        mCpbNextBtnLoading = (CircularProgressBar) findView(R.id.cpb_loading_next_btn);

        mFlNextBtn.setVisibility(View.VISIBLE);
        mTvNextBtn.setVisibility(View.VISIBLE);

        // The label follows the config's problem type, but handleNextClick checks the type on
        // ProblemContext instead.
        if (mExpCoreConfig.getProblemType() == 3) {
            mTvNextBtn.setText(R.string.ele_exp_core_confirm);
        } else {
            mTvNextBtn.setText(R.string.ele_exp_core_next);
        }

        // The button starts disabled until the answer is done, and onAnswerChange keeps this state
        // current.
        mTvNextBtn.setEnabled(isDone());
        mTvNextBtn.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                handleNextClick();
            }
        });
    }

    /**
     * With type 3 and no result shown yet, a tap only posts the show-result event, relabels and
     * enables the button, and returns without moving on. Navigation happens only once the quiz
     * reports its result as shown.
     */
    public void handleNextClick() {
        // 尚未显示回答结果时先显示结果
        if (mProblemContext.getProblemType() == 3) {
            if (!isShowResult()) {
                showResponseResult(mQuizPosition);
                refreshNextBtn(true);
                return;
            }
        }

        // On the last quiz the submit event carries no payload; otherwise the next-quiz event
        // carries the current position.
        if (PaperPlayerHelper.isLastQuiz(mProblemContext, mQuizPosition)) {
            EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
        } else {
            EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mQuizPosition);
        }
    }

    /**
     * Does nothing when isShow is false or the views were never bound.
     */
    private void refreshNextBtn(boolean isShow) {
        if (mTvNextBtn != null && isShow) {
            mTvNextBtn.setText(R.string.ele_exp_core_next);
            mTvNextBtn.setEnabled(true);
        }
    }


    private boolean isShowResult() {
        final Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        return quiz != null && quiz.isShowResult();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE_AFTER")
    private void onAnswerChange(int quizPosition) {
        // Updates only a visible button, and it re-disables the button if the answer stops
        // counting as done.
        if (quizPosition == mQuizPosition && mTvNextBtn != null && mTvNextBtn.getVisibility() == View.VISIBLE) {
            if (isDone()) {
                mTvNextBtn.setEnabled(true);
            } else {
                mTvNextBtn.setEnabled(false);
            }
        }
    }

    //自动提交后事件
    @ReceiveEvents(name = "ele.exp.core.AUTO_SUBMIT_ANSWER")
    private void autoSubmitAnswer(int quizPosition) {
        // Auto-submits for other questions are ignored. For this one, the button is enabled and
        // labelled next whether or not the answer is done.
        if (quizPosition != mQuizPosition) {
            return;
        }
        if (mProblemContext.getProblemType() == 3) {
            showResponseResult(quizPosition);
        }
        if (mTvNextBtn != null) {
            mTvNextBtn.setEnabled(true);
            mTvNextBtn.setText(R.string.ele_exp_core_next);
        }
    }

    private void showResponseResult(final int quizPosition) {
        EventBus.postEvent("ele.exp.core.SHOW_RESPONSE_RESULT", quizPosition);
    }

    /**
     * 当前题目是否已作答
     *
     * @return 是否作答
     */
    private boolean isDone() {
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        // A missing answer counts as not done.
        return answer != null && answer.isDone();
    }

}
