/*
 * Shows one quiz, at a fixed position in a paper, and reacts to event-bus events for that
 * position. afterCreate reads the shared ProblemContext and the core config, then starts a
 * presenter, which calls back loadQuizPlayer with a player type. An adapter is picked for that
 * type and its view is placed in the container. Events whose position matches drive loading state,
 * result display, answer-change forwarding, reloads and the choice of bottom button bar. Time
 * spent on a response quiz is measured between visible and hidden states and added into the user's
 * Answer.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.core.ai.util.AIUncertainUtil;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 描述：习题作答Fragment
 * <p>负责加载习题，通过adapter（具体Adapter参考{@link QuizPlayerAdapter}）显示习题，并且显示底部按钮
 */
public class QuizPlayerFragment extends BaseCoreFragment implements QuizPlayerContract.View {

    public static final String TAG = "QuizPlayerFragment";
    /**
     * Tag under which the single bottom-bar child fragment is added, so removeBottomFragment can
     * find and drop it before a new bar is added.
     */
    public static final String BOTTOM_BAR = "bottom_bar";

    /**
     * Same key as the argument put in newInstance; every event handler compares incoming positions
     * against this value and ignores other quizzes.
     */
    @Restore("quiz_position")
    private int mQuizPosition;
    private FrameLayout mFlQuizPlayerContainer;
    private LoadingAndTipView mViewLoadingAndTip;
    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;
    /**
     * Set once the load-finished event for this position is handled; it blocks duplicate handling
     * and gates time recording, and refreshQuiz clears it.
     */
    private boolean mIsLoadQuizFinished;
    private QuizPlayerContract.Presenter mPresenter;
    private QuizPlayerAdapter mQuizPlayerAdapter;
    /**
     * Server-time millis when timing began, or 0 when no timing is running; a value of 0 makes a
     * stop call do nothing.
     */
    private long mQuizStartTime;

    public QuizPlayerFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static QuizPlayerFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
        // The config itself is kept in the ExpConfigManager singleton; only its session id goes
        // into the arguments, and afterCreate looks the config up again by that id. A null config
        // stores an empty session id.
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return (QuizPlayerFragment) FragmentBuilder.create(new QuizPlayerFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_quiz_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // Without a problem context or a config, no views or presenter are set up and the fragment
        // stays empty.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        initView();
        initPresenter();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mFlQuizPlayerContainer = (FrameLayout) findView(R.id.fl_paper_player);
    }

    private void initPresenter() {
        // The presenter receives this fragment as its view; start() leads, through the presenter,
        // to loadQuizPlayer and the loading indicator calls.
        mPresenter = new QuizPlayerPresenter(this, mProblemContext, mQuizPosition);
        mPresenter.start();
    }

    @ReceiveEvents(name = "ele.exp.core.SHOW_RESPONSE_RESULT")
    public void submitAndShowAnalyse(int quizPosition) {
        // Broadcast to every quiz fragment, so only the one whose position matches shows the
        // result and posts the right or wrong AI code (4 or 5). A missing answer counts as wrong.
        if (mQuizPosition != quizPosition) {
            return;
        }
        showResponseResult(quizPosition);
        final Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
        if (userAnswer != null && userAnswer.isRight()) {
            AIManager.getInstance().postEvent(4);
        } else {
            AIManager.getInstance().postEvent(5);
        }
    }

    private void showResponseResult(int resultPosition) {
        if (mQuizPosition != resultPosition) {
            return;
        }
        // The adapter shows the analysis, then the Quiz is flagged, so isShowSingleResult sees the
        // flag on a later reload.
        mQuizPlayerAdapter.showAnalyseResult();
        setQuizShowResult();
    }

    private void setQuizShowResult() {
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        if (quiz != null) {
            quiz.setShowResult(true);
        }
    }

    @Override
    public void loadQuizPlayer(QuizPlayerType quizPlayerType) {
        // When no adapter matches the type, an empty-data error is shown in place of the quiz.
        mQuizPlayerAdapter = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(quizPlayerType, getContext(), mProblemContext, mExpCoreConfig);
        if (mQuizPlayerAdapter == null) {
            ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "mQuizPlayerAdapter is null.");
            showErrorIndicator(new CommonEmptyDataException(getString(R.string.ele_exp_core_no_support_quiz)));
            return;
        }

        // Closes the consumption timing for data preparation and opens one for showing this quiz;
        // onLoadQuizFinished closes the second one under the same position-suffixed key.
        ConsumeUtils.iEnd("core_response_operate_data");
        ConsumeUtils.iStart("core_qti_show_quiz_" + mQuizPosition);
        View quizPlayerView = mQuizPlayerAdapter.getQuizView(mQuizPosition);
        if (quizPlayerView == null) {
            ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "quizPlayerView is null.");
            showErrorIndicator(new ExpBizException(getString(R.string.ele_exp_core_load_quiz_fail)));
            return;
        }
        // Clearing first keeps exactly one quiz view in the container when the presenter loads
        // again after a refresh.
        mFlQuizPlayerContainer.removeAllViews();
        mFlQuizPlayerContainer.addView(quizPlayerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Stops the presenter's running work when the fragment stops; onPrepareQuizReady and
            // refreshQuiz restart it with start().
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, null);
        // The player-load-finished event is posted on failure as well, just as on success in
        // onLoadQuizFinished.
        EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ_READY")
    public void onPrepareQuizReady(int preparePosition) {
        ExpLog.d("QuizPlayerFragment#onPrepareQuizReady()", "mQuizPosition = " + mQuizPosition + "; preparePosition = " + preparePosition);
        if (preparePosition != mQuizPosition) {
            return;
        }
        // The ready event is sticky; clearing it keeps it from being delivered again to receivers
        // registered later, so the presenter restarts once.
        EventBus.clearStickyEvents("ele.exp.core.ON_PREPARE_QUIZ_READY");
        mPresenter.start();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_FINISHED")
    protected void onLoadQuizFinished(int quizPosition) {
        // Ignores other positions and repeat finish events until refreshQuiz resets the flag.
        if (quizPosition != mQuizPosition || mIsLoadQuizFinished) {
            return;
        }
        ConsumeUtils.iEnd("core_qti_show_quiz_" + mQuizPosition);
        ExpLog.d("QuizPlayerFragment#onLoadQuizFinished()", "position = " + quizPosition);
        // Must be set before isNeedRecordQuizRemainTime below, which needs it true for the timer
        // to start.
        mIsLoadQuizFinished = true;
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");
        // Any earlier bar is removed first, so a reload never shows a bar that no longer applies.
        removeBottomFragment();
        // For a response quiz the first match wins: can-do toolbar, then Next, then Submit, else
        // no bar. For any other quiz the single result may be shown and a wrong-question button
        // may be added.
        if (mProblemContext.isResponseType(quizPosition)) {
            if (showCandoView(quizPosition)) {
                initCandoView();
            } else if (mExpCoreConfig.isShowNextBtn()) {
                initNextView();
            } else if (showSubmitAnswerBtn(quizPosition)) {
                initSubmitView();
            }
        } else {
            if (isShowSingleResult()) {
                showResponseResult(quizPosition);
            }
            if (mExpCoreConfig.isShowAddWrongSetBtn()) {
                initWrongQuestionView();
            }
        }
        if (isNeedRecordQuizRemainTime()) {
            // Starts the timer only when the fragment is visible; a hidden fragment starts it
            // later from setUserVisibleHint(true).
            recordQuizRemainTime(mQuizPosition, getUserVisibleHint());
        }
        postAIEvent(3);
    }

    private boolean showCandoView(int quizPosition) {
        // The position argument is not used; the choice rests only on the config flag.
        return mExpCoreConfig.isMarkCando();
    }

    private boolean showSubmitAnswerBtn(int quizPosition) {
        final SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        // Only submit-button types 1 and 2 show the Submit bar; a null SubmitConfig or any other
        // type shows none.
        return submitConfig != null && (submitConfig.getSubmitAnswerBtnType() == 1
                || submitConfig.getSubmitAnswerBtnType() == 2);
    }

    /**
     * 是否显示单题批阅结果
     */
    private boolean isShowSingleResult() {
        boolean showResult = false;
        // Applies only when the problem type is 3. The result shows if the answer was submitted
        // successfully or the quiz already has its show-result flag set.
        if (mProblemContext.getProblemType() == 3) {
            final Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
            final Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
            if ((userAnswer != null && userAnswer.isSuccessSubmit()) || (quiz != null && quiz.isShowResult())) {
                showResult = true;
            }
        }
        return showResult;
    }

    private void initSubmitView() {
        final SubmitBtnFragment fragment = SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
        addBottomFragment(fragment, R.id.ll_bottom_btn);
    }

    private void initNextView() {
        final NextBtnFragment fragment = NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
        addBottomFragment(fragment, R.id.ll_bottom_btn);
    }

    private void initWrongQuestionView() {
        final WrongQuestionBtnFragment fragment = WrongQuestionBtnFragment.newInstance(mExpCoreConfig, mQuizPosition);
        addBottomFragment(fragment, R.id.ll_bottom_btn);
    }

    private void initCandoView() {
        final MarkCanDoToolbarFragment fragment = MarkCanDoToolbarFragment.newInstance(mExpCoreConfig, mQuizPosition);
        addBottomFragment(fragment, R.id.ll_bottom_btn);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before afterCreate; the null checks in isNeedRecordQuizRemainTime and on the
        // adapter cover that case. Becoming visible starts the timer; becoming hidden stops it and
        // adds the elapsed time.
        super.setUserVisibleHint(isVisibleToUser);
        if (isNeedRecordQuizRemainTime()) {
            recordQuizRemainTime(mQuizPosition, isVisibleToUser);
        }
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser) {
            postAIEvent(0);
        } else {
            postAIEvent(1);
        }
    }

    private boolean isNeedRecordQuizRemainTime() {
        // Timing happens only for response quizzes whose load has finished.
        return mProblemContext != null && mProblemContext.isResponseType(mQuizPosition) && mIsLoadQuizFinished;
    }

    /**
     * 记录习题剩余时间
     *
     * @param quizPosition 当前作答的习题位置
     * @param isStart      是否开始计时
     */
    private void recordQuizRemainTime(int quizPosition, boolean isStart) {
        final long curTimeMillis = ServerTimeUtils.getServerTimeMillis();
        if (isStart) {
            mQuizStartTime = curTimeMillis;
            ExpLog.d(TAG, "position: " + quizPosition + ", mQuizStartTime:" + mQuizStartTime);
        } else {
            // A stop without a running start is ignored. Example: start at 10,000 ms, stop at
            // 25,400 ms and a stored 30 gives 30 + 15,400 / 1000 = 30 + 15 = 45, since integer
            // division truncates. The start is then reset to 0.
            if (mQuizStartTime > 0) {
                // Creates the answer if none exists yet, so time is kept even before the user
                // answers.
                final Answer userAnswer = mProblemContext.getUserAnswerIfNullCreate(quizPosition);
                final long beforeRemainTime = userAnswer.getRemainTime();
                final long totalRemainTime = beforeRemainTime + (curTimeMillis - mQuizStartTime) / 1000L;
                userAnswer.setRemainTime(totalRemainTime);
                mQuizStartTime = 0;
                ExpLog.d(TAG, "position: " + quizPosition + ", beforeRemainTime:" + beforeRemainTime + ", totalRemainTime:" + totalRemainTime);
            }
        }
    }

    /**
     * 更新做题用时
     */
    private void updateQuizCostTime(int quizPosition) {
        final Answer userAnswer = mProblemContext.getUserAnswerIfNullCreate(quizPosition);
        // Unlike the stop path, the start time is kept, so later answer changes measure again from
        // the same start.
        if (mQuizStartTime > 0) {
            final long beforeRemainTime = userAnswer.getRemainTime();
            //本次停留时长，即(当前时间-本次开始计时时间)
            final long curCostTime = Math.round((ServerTimeUtils.getServerTimeMillis() - mQuizStartTime) / 1000.0f);
            // Adds the stored value to this visit's seconds and never records less than 1.
            // Example: stored 0 plus 400 ms rounds to 0, which is raised to 1.
            final long totalCostTime = Math.max(beforeRemainTime + curCostTime, 1);
            userAnswer.setCostSecond(totalCostTime);
            ExpLog.d(TAG, "position: " + quizPosition + ", beforeRemainTime:" + beforeRemainTime + ", totalCostTime:" + totalCostTime);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE")
    protected void onAnswerChange(int quizPosition) {
        if (quizPosition != mQuizPosition) {
            return;
        }
        handleUserAnswerChange(quizPosition, "ele.exp.core.ON_ANSWER_CHANGE");
        if (isNeedRecordQuizRemainTime()) {
            // Updates the cost only while timing applies, right after the change has been
            // forwarded.
            updateQuizCostTime(mQuizPosition);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE")
    private void onParUserAnswerChange(int quizPosition) {
        // This event has no position check of its own; handleUserAnswerChange filters out other
        // quizzes.
        handleUserAnswerChange(quizPosition, "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE");
    }

    @ReceiveEvents(name = "ele.exp.core.REFRESH_ANSWER")
    private void onRefreshAnswer(int refreshPosition) {
        if (refreshPosition != mQuizPosition) {
            return;
        }
        mQuizPlayerAdapter.refreshAnswer();
    }

    @ReceiveEvents(name = "ele.exp.core.SHOW_AI_HINT")
    private void onShowAIHint(AIEventParam params) {
        if (params.position != mQuizPosition) {
            return;
        }
        String hintInfo = null;
        try {
            // The whole event parameter is serialized to JSON for the adapter; if serialization
            // fails, hintInfo stays null and the adapter is passed null.
            hintInfo = ObjectMapperUtils.getMapperInstance().writeValueAsString(params);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        mQuizPlayerAdapter.showAIHint(hintInfo);
    }

    @ReceiveEvents(name = "ele.exp.core.REFRESH_QUIZ")
    private void refreshQuiz(int quizPosition) {
        if (quizPosition != mQuizPosition) {
            return;
        }
        if (mPresenter != null) {
            // Clearing the flag lets the next load-finished event rebuild the bottom bar and start
            // timing again.
            mIsLoadQuizFinished = false;
            mPresenter.start();
        }
    }

    private void handleUserAnswerChange(int position, String eventKey) {
        if (position != mQuizPosition) {
            return;
        }
        // Clears the sticky copy of the incoming event, then re-posts the change as an
        // after-change event carrying the position, and sends AI code 2.
        EventBus.clearStickyEvents(eventKey);
        EventBus.postEvent("ele.exp.core.ON_ANSWER_CHANGE_AFTER", position);
        postAIEvent(2);
    }

    private void addBottomFragment(Fragment fragment, @IdRes int containerViewId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out whatever is in the container, and the fixed tag keeps a single bar
        // findable. commit only schedules the change.
        ft.replace(containerViewId, fragment, BOTTOM_BAR);
        ft.commit();
    }

    private void removeBottomFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(BOTTOM_BAR);
        // With no tagged bar present, no transaction is committed.
        if (fragment != null) {
            ft.remove(fragment);
            ft.commit();
        }
    }

    private void postAIEvent(int eventType) {
        // Only the fragment the user can see reports AI events, so hidden neighbouring quizzes
        // post nothing.
        if (getUserVisibleHint()) {
            AIUncertainUtil.postEvent(eventType, mQuizPosition);
        }
    }

}
