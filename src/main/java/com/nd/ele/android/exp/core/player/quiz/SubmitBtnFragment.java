/*
 * Shows the confirm or submit button for one quiz of a paper player and runs that quiz's answer
 * submission. afterCreate pulls the shared ProblemContext and ExpCoreConfig from singletons, the
 * config being looked up by the session id that newInstance stored. A tap, or an auto-submit event
 * for the same position, then skips unsupported quizzes, warns about undone ones, or uploads the
 * answer. For problem types 3 and 4 it also fetches a mark after the upload. The result is
 * announced through EventBus, and the fragment then shows the response result, moves to the next
 * quiz, or asks for the paper to be submitted. The pending RxJava work is kept in a
 * CompositeSubscription that onDestroy clears.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.extra.tip.TipDialogFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 提交按钮
 */
public class SubmitBtnFragment extends BaseExpCoreFragment {

    /**
     * Container for the whole button. Its visibility is set once in initView, hidden when a
     * response result is shown, and forced visible again after a failed single-choice submission.
     */
    private FrameLayout mFlSubmitAnswer;
    private TextView mTvSubmitAnswer;
    /**
     * Spinner that replaces the button text while a submission is running.
     */
    private CircularProgressBar mCpbSubmitAnswerLoading;
    /**
     * Shared context that supplies quizzes, user answers and the problem type for every decision
     * in this fragment.
     */
    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;
    /**
     * Holds the submission subscription so onDestroy can cancel it.
     */
    private CompositeSubscription mSubscriptions;
    private LoadingDialog mLoadingDialog;

    /**
     * Index of the quiz this button serves, restored from the "quiz_position" argument.
     * Auto-submit events are matched against it.
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    /**
     * Restored from the "full" argument and used by getLayoutId to choose the full or mini layout.
     */
    @Restore("full")
    private boolean mIsFull;

    /**
     * Set once the answer upload has emitted, so the error handler can tell a failed mark fetch
     * from a failed upload.
     */
    private boolean mIsSubmitSuccess;

    public SubmitBtnFragment() {

    }


    /**
     * 创建Fragment
     */
    public static SubmitBtnFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition, boolean isFull) {

        // The config goes into a singleton rather than the arguments. Only its session id travels
        // in the bundle, and it is "" when the config is null.
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);

        SubmitBtnFragment fragment = new SubmitBtnFragment();

        return (SubmitBtnFragment) FragmentBuilder.create(fragment)
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .putBoolean("full", isFull)
                .build();
    }


    @Override
    protected int getLayoutId() {
        return mIsFull ? R.layout.ele_exp_core_fragment_submit_btn_full :
                R.layout.ele_exp_core_fragment_submit_btn_mini;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
        }
        // If the context or the config is missing, the fragment stops here, so no views are bound
        // and no subscription container is created.
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        if(mProblemContext == null || mExpCoreConfig == null) {
            return;
        }

        initView();

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // When the fragment resumes with the spinner still showing, the button text and
        // clickability are put back.
        if(mCpbSubmitAnswerLoading != null && mCpbSubmitAnswerLoading.getVisibility() == View.VISIBLE) {
            setSubmitAnswerLoadingIndicator(false);
        }
    }

    private void initView() {
        mFlSubmitAnswer = (FrameLayout) findView(R.id.fl_submit_answer);
        mTvSubmitAnswer = (TextView) findView(R.id.tv_submit_answer);
        mCpbSubmitAnswerLoading = (CircularProgressBar) findView(R.id.cpb_loading);
        mTvSubmitAnswer.setText(getSubmitBtnContent());
        mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil drops rapid repeated taps on the same view id, so one quick double
                // tap starts only one submission.
                if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                    handleSubmitClick();
                }
            }
        });
        // Visibility is decided only once, at creation, by showSubmitAnswerBtn.
        if (showSubmitAnswerBtn(mQuizPosition)) {
            mFlSubmitAnswer.setVisibility(View.VISIBLE);
        } else {
            mFlSubmitAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * 获取提交答案按钮的名称
     *
     * @return 提交答案按钮的名称
     */
    private String getSubmitBtnContent() {
        // The last quiz shows the submit label and every other quiz shows confirm.
        int btnContentResId = !isLastQuiz() ? R.string.ele_exp_core_confirm : R.string.ele_exp_core_submit;
        return getString(btnContentResId);
    }

    /**
     * 处理提交按钮点击事件
     */
    private void handleSubmitClick() {
        AIManager.getInstance().postEvent(6);
        // 不支持的题型不提交答案，直接跳转下一题或提交试卷
        if (!isSupportQuizType()) {
            nextQuizOrSubmitPaper();
        } else if (mExpCoreConfig.isNotAllowSubmitUndoQuiz() && !isDone()) {
            showUndoDialog();
        } else {
            submitUserAnswer();
        }
    }

    private boolean isSupportQuizType() {
        boolean result = false;
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        if(quiz != null) {
            Serializable object = quiz.getSerialExpand("IS_SUPPORT_QUIZ_TYPE");
            // Only a Boolean true under "IS_SUPPORT_QUIZ_TYPE" counts as supported. A missing
            // value, a non-Boolean value or false all mean unsupported.
            result = object != null && object instanceof Boolean && (Boolean) object ? true : false;
        }
        return result;
    }

    /**
     * 判断是否是最后一题，最后一题提交答卷，否则跳转到下一题
     */
    private void nextQuizOrSubmitPaper() {
        // On the last quiz the loading state is reset before the manual paper-submit event is
        // posted. Otherwise the next-quiz event carries the current position.
        if (isLastQuiz()) {
            setSubmitAnswerLoadingIndicator(false);
            EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
        } else {
            nextQuiz();
        }
    }

    /**
     * 设置提交答案按钮点击后加载状态
     * <p>提交按钮点击按钮进入loading状态，不允许再次点击</p>
     *
     * @param show 是否显示loading
     */
    private void setSubmitAnswerLoadingIndicator(boolean show) {
        // The text is cleared while loading so only the spinner shows, and the view is made
        // unclickable so a second submission cannot start.
        mTvSubmitAnswer.setText(show ? null : getSubmitBtnContent());
        mTvSubmitAnswer.setClickable(!show);
        mCpbSubmitAnswerLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void nextQuiz() {
        EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mQuizPosition);
    }

    /**
     * 是否是试卷最后一题
     *
     * @return true:是最后一题 false:不是最后一题
     */
    private boolean isLastQuiz() {
        return PaperPlayerHelper.isLastPager(mProblemContext, mQuizPosition);
    }

    private boolean isDone() {
        boolean done = false;
        // A quiz with no recorded answer counts as not done.
        Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
        if (userAnswer != null) {
            done = userAnswer.isDone();
        }
        return done;
    }

    private void showResponseResult(int quizPosition) {

        if (mFlSubmitAnswer != null) {
            mFlSubmitAnswer.setVisibility(View.GONE);
        }
        // Hides the button and lets listeners display the result for the given position.
        EventBus.postEvent("ele.exp.core.SHOW_RESPONSE_RESULT", quizPosition);
    }

    private void showUndoDialog() {
        TipDialogFragment.showDialog(getChildFragmentManager(), null, getString(R.string.ele_exp_core_undo_tip));
    }

    private void submitUserAnswer() {

        // The flag is reset before each attempt, so a previous success does not change the error
        // message.
        mIsSubmitSuccess = false;
        setSubmitAnswerLoadingIndicator(true);
        showProgressDialog();
        // The answer is uploaded on the io scheduler, and the mark step and final handling run on
        // the ui scheduler. A failure at either stage goes to the single error handler.
        Subscription subscribe = ExpAnswerSubmitManager
                .submitAnswerInPosition(mProblemContext, mExpCoreConfig, mQuizPosition)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .flatMap(new Func1<UserAnswerInfo, Observable<UserQuestionMark>>() {
                    @Override
                    public Observable<UserQuestionMark> call(UserAnswerInfo userAnswerInfo) {
                        // Set as soon as the upload emits, even if it emits null.
                        mIsSubmitSuccess = true;
                        if(userAnswerInfo != null) {
                            // Only problem types 4 and 3 fetch a mark, using the returned
                            // paper-answer id and answer id. Other types, or a null upload result,
                            // pass null downstream.
                            if(mProblemContext.getProblemType() == 4
                                    || mProblemContext.getProblemType()
                                    == 3) {
                                ExpPaperManager.findQuizIdByIndex(mQuizPosition);
                                TimeUtils.formatLong(userAnswerInfo.getUpdateTime());
                                return ExpDataLayerHelper.INSTANCE.getMarkService().getUserQuestionMarkForMock(userAnswerInfo.getUserPaperAnswerId(), userAnswerInfo.getId());
                            }
                        }
                        return Observable.just(null);
                    }
                }).subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserQuestionMark>() {
                    @Override
                    public void call(UserQuestionMark userQuestionMark) {
                        dismissProgressDialog();
                        QuestionMarkInfo questionMarkInfo;
                        // With a mark, the info carries its score, status and the position.
                        // Without one, it carries only the position.
                        if(userQuestionMark != null) {
                            questionMarkInfo = new QuestionMarkInfo(userQuestionMark.getScore(),
                                    userQuestionMark.getStatus(), mQuizPosition);
                        } else {
                            questionMarkInfo = new QuestionMarkInfo(mQuizPosition);
                        }
                        ExpPlayerEventProvider.postQuestionMark(questionMarkInfo);
                        // Type 3 adjusts sub-question statuses, stores the mark and shows the
                        // result in place. Every other type moves on to the next quiz or submits
                        // the paper.
                        if(mProblemContext.getProblemType() == 3) {
                            updateUserQuestionMark(mProblemContext, userQuestionMark);
                            ExpMarkManager.updateUserQuestionMark(mProblemContext, userQuestionMark);
                            showResponseResult(mQuizPosition);
                        } else {
                            nextQuizOrSubmitPaper();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        setSubmitAnswerLoadingIndicator(false);
                        // A true flag means the upload succeeded but the mark fetch failed, so the
                        // mark-failure text is shown. Otherwise the upload-failure text is shown.
                        showMessage(AppContextUtil.getString(mIsSubmitSuccess ? R.string.ele_exp_core_mark_user_answer_fail :
                                R.string.ele_exp_core_submit_user_answer_fail));
                        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
                        // Only single-choice quizzes get the container forced visible. Other
                        // quizzes keep their current visibility.
                        if (ExpBizUtil.isSingleChoice(quiz)) {
                            mFlSubmitAnswer.setVisibility(View.VISIBLE);
                        }

                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 根据用户作答题目类型和批改策略设置子题作答状态
     */
    private void updateUserQuestionMark(ProblemContext problemContext, UserQuestionMark userQuestionMark) {
        // Both strategies default to 1 when there is no submit config. A strategy of 1 leaves a
        // sub-mark's status as it is, and any other value sets it to 1.
        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        int objectiveMarkStrategy = 1;
        int subjectiveMarkStrategy = 1;
        if (submitConfig != null) {
            MarkStrategy markStrategy = submitConfig.getMarkStrategy();
            objectiveMarkStrategy = markStrategy.getObjectiveMarkStrategy();
            subjectiveMarkStrategy = markStrategy.getSubjectiveMarkStrategy();
        }
        if (userQuestionMark != null) {
            // The quiz is found through the mark's question id, not through mQuizPosition.
            int quizIndex = ExpPaperManager.findQuizIndexById(userQuestionMark.getQuestionId());
            List<UserQuestionMark.Sub> subs = userQuestionMark.getSubs();
            if (subs != null) {
                // Subs are sorted first because sub i is paired with getSubQuestion(i), so the
                // sorted order must follow the sub-question order.
                ExpCoreUtil.sortMarks(subs);
                for (int i = 0; i < subs.size(); i++) {
                    UserQuestionMark.Sub sub = subs.get(i);
                    if (sub != null) {
                        Quiz quiz = problemContext.getQuiz(quizIndex);
                        if (quiz != null) {
                            Quiz subQuiz = quiz.getSubQuestion(i);
                            if (subQuiz != null) {
                                QuestionTypeInfo qtInfo = (QuestionTypeInfo) subQuiz.getSerialExpand("EXPAND_QT_INFO");
                                // For example, an objective sub-question with
                                // objectiveMarkStrategy 2 gets status 1, while the same
                                // sub-question with strategy 1 keeps its status. Subjective
                                // sub-questions are checked against subjectiveMarkStrategy in the
                                // same way.
                                if (qtInfo.isObjective() && objectiveMarkStrategy != 1) {
                                    sub.setStatus(1);
                                }
                                if (!qtInfo.isObjective() && subjectiveMarkStrategy != 1) {
                                    sub.setStatus(1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @ReceiveEvents(name = "ele.exp.core.AUTO_SUBMIT_ANSWER")
    private void autoSubmitAnswer(int quizPosition) {
        // Every SubmitBtnFragment receives this event, but only the one for the matching position
        // acts. It takes the same path as a tap, without the fast-click filter.
        if (quizPosition == mQuizPosition) {
            handleSubmitClick();
        }
    }

    /**
     * 判断是否展示提交按钮
     *
     * @param quizPosition 题目位置
     * @return 是否展示提交按钮
     */
    private boolean showSubmitAnswerBtn(int quizPosition) {
        boolean show = false;
        // The button is considered only for supported quiz types or when paging is disabled. Then
        // submit-answer-button type 1 always shows it, type 2 shows it for all but single-choice
        // quizzes, and any other type or a missing config hides it.
        if (isSupportQuizType() || !mExpCoreConfig.isPagingEnable()) {
            SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
            if (submitConfig != null) {
                int showSubmitAnswerButtonType = submitConfig.getSubmitAnswerBtnType();
                if (showSubmitAnswerButtonType == 1) {
                    show = true;
                } else if (showSubmitAnswerButtonType == 2) {
                    Quiz quiz = mProblemContext.getQuiz(quizPosition);
                    show = !ExpBizUtil.isSingleChoice(quiz);
                }
            }
        }
        return show;
    }

    private void dismissProgressDialog() {
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // The loading dialog is created on first use and reused for later submissions.
        if(mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mSubscriptions != null) {
            // Clearing the subscription stops a pending submission from calling back into views
            // after the fragment is destroyed.
            mSubscriptions.clear();
        }
        dismissProgressDialog();
    }
}
