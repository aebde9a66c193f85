/*
 * Runs one answering session. It looks up the session's config, fetches the paper off the UI
 * thread, and fills the shared answering context with one quiz per question plus any answers saved
 * on the device. A pager then shows each quiz on its own page, with the answer card as the page
 * after the last quiz. Navigation and submit requests come in as bus events. Submitting saves
 * every answer locally, sends the done ones to the exam service, and on success posts the result.
 * The submitting flag keeps a hand-in from starting twice. Both requests are held in one
 * subscription set, which is cleared when the fragment is destroyed.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.card.AnswerCardFragment;
import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.ResponsePaper;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.extras.view.dialog.OnConfirmClickListener;
import com.nd.hy.android.problem.extras.view.dialog.ProblemConfirmDialog;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The paper player: loads a session's paper into the shared answering state, shows its quizzes
 * one a page and the answer card as the last page, moves between them on the bars' and the card's
 * events, and hands the paper in (asking first, or not when the time is up or the user leaves).
 * Tells its container when the paper is ready (ON_PAPER_PLAYER_LOAD_SUCCESS) and handed in
 * (ON_SUBMIT_SUCCESS).
 */
public class PaperPlayerFragment extends BaseCoreFragment {
    /**
     * Only the session id travels in the fragment's arguments. The config itself is kept in the
     * config manager and is found again under this id when the view is created.
     */
    private static final String SESSION_ID = "SESSION_ID";
    /**
     * Finding an open dialog under this tag keeps a second manual submit from opening another one.
     */
    private static final String SUBMIT_DIALOG = "submit_paper_dialog";

    private ExpCoreConfig mExpCoreConfig;
    private ProblemContext mProblemContext;
    private ViewPager mVpPaperPlayer;
    private LoadingAndTipView mViewLoadingAndTip;
    /**
     * Set when a hand-in starts and cleared only if it fails. After a successful hand-in, every
     * later submit request is ignored.
     */
    private boolean mIsSubmitting;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static PaperPlayerFragment newInstance(ExpCoreConfig expCoreConfig) {
        // The config must be in the manager before the fragment is built, because afterCreate
        // reads it back from there. A null config gives an empty session id.
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return FragmentBuilder.create(new PaperPlayerFragment())
                .putString(SESSION_ID, expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_paper_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(
                getArguments() == null ? null : getArguments().getString(SESSION_ID));
        mVpPaperPlayer = findView(R.id.vp_paper_player);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        // Without a config, no paper loads, and the view stays as laid out with no loading or fail
        // state shown.
        if (mExpCoreConfig != null) {
            loadPaper();
        }
    }

    /**
     * Fetches on the IO scheduler and shows on the UI one. A failure shows a retry; each retry
     * calls this method again and adds a new subscription to the set.
     */
    private void loadPaper() {
        mViewLoadingAndTip.showLoadingView();
        mSubscriptions.add(ExpDataLayerHelper.INSTANCE.getExamService()
                .getPaper(mExpCoreConfig.getExamId(), mExpCoreConfig.getSessionId())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<ResponsePaper>() {
                    @Override
                    public void call(ResponsePaper paper) {
                        mViewLoadingAndTip.dismissLoadingView();
                        showPaper(paper);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
                            @Override
                            public void onRetry() {
                                loadPaper();
                            }
                        });
                    }
                }));
    }

    private void showPaper(ResponsePaper paper) {
        // A paper with no questions gives an empty list, so the pager holds only the answer card
        // page.
        List<Question> questions = paper.getQuestions() == null ? new ArrayList<Question>() : paper.getQuestions();
        // The questions are kept so that a quiz index can later be mapped back to its question id
        // when submitting.
        ExpPaperManager.setQuestions(questions);
        mProblemContext = new ProblemContext();
        mProblemContext.setProblemType(mExpCoreConfig.getProblemType());
        mProblemContext.setTotalQuizCount(questions.size());
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            // Each slot's quiz must exist before the saved answers below are restored onto the
            // same indexes.
            mProblemContext.updateQuizByIndex(i, ExpResourceManager.transformQuestionToQuiz(questions.get(i)));
            indexes.add(i);
        }
        // Saved answers are keyed by quiz index for this session. They replace whatever the
        // context held at those indexes.
        for (Map.Entry<Integer, Answer> saved : ExpAnswerDbManager.getAnswers(mExpCoreConfig.getSessionId()).entrySet()) {
            mProblemContext.updateAnswerByIndex(saved.getKey(), saved.getValue());
        }
        // A single card group lists every index from 0 to n-1 under the paper's title.
        AnswerCardInfo allQuizzes = new AnswerCardInfo();
        allQuizzes.setTitle(paper.getTitle());
        allQuizzes.setQuizIndexes(indexes);
        ExpCacheManager.getInstance().setProblemContext(mProblemContext);
        ExpCacheManager.getInstance().setUserPaperAnswerId(paper.getUserPaperAnswerId());
        ExpCacheManager.getInstance().setAnswerCardInfoList(Collections.singletonList(allQuizzes));

        // Fixed once per paper. For 5 questions the pager has 6 pages: 0 to 4 are quizzes and 5 is
        // the answer card.
        final int quizCount = questions.size();
        mVpPaperPlayer.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position < quizCount) {
                    return QuizPlayerFragment.newInstance(mExpCoreConfig, position);
                }
                // Any position from quizCount on is the answer card, and only that one position
                // exists.
                return AnswerCardFragment.newInstance(position, false, mExpCoreConfig.isPagingEnable());
            }

            @Override
            public int getCount() {
                return quizCount + 1;
            }
        });
        mVpPaperPlayer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change announces the new position, and landing on the card also asks
                // it to refresh its marks.
                EventBus.postEvent("ele.exp.core.ON_CURRENT_POSITION_CHANGE", position);
                if (position == quizCount) {
                    EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                }
            }
        });
        // The paper's times are in seconds and become milliseconds here; an answer time of 600
        // becomes 600000.
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS",
                new StartAnswerInfo(0, paper.getAnswerTime() * 1000L, paper.getRemainTime() * 1000L));
    }

    /**
     * Ignored until the paper is shown. ViewPager clamps an out-of-range item to its last page, so
     * moving next from the card stays on the card.
     */
    @ReceiveEvents(name = ExpExtraEventProvider.CHANGE_POSITION)
    private void onChangePosition(int position) {
        if (mProblemContext != null) {
            mVpPaperPlayer.setCurrentItem(position, false);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_NEXT_QUIZ")
    private void onNextQuiz(int position) {
        onChangePosition(position + 1);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREVIOUS_QUIZ")
    private void onPreviousQuiz(int position) {
        // Moving back from the first quiz stays on position 0.
        onChangePosition(Math.max(position - 1, 0));
    }

    @ReceiveEvents(name = {ExpExtraEventProvider.MANUAL_SUBMIT, "ele.exp.core.ON_MANUAL_SUBMIT_PAPER"})
    private void onManualSubmit() {
        // Returns without asking when there is no paper yet, a hand-in is already running, or the
        // submit dialog is already open.
        if (mProblemContext == null || mIsSubmitting || getChildFragmentManager().findFragmentByTag(SUBMIT_DIALOG) != null) {
            return;
        }
        ProblemConfirmDialog dialog = ProblemConfirmDialog.newInstance(true, true);
        dialog.setTitle(getString(R.string.ele_exp_core_submit_paper_title));
        // The message is filled with how many quizzes are done out of the total.
        dialog.setContent(getString(R.string.ele_exp_core_submit_paper_content,
                mProblemContext.getDoneCount(), mProblemContext.getQuizTotalCount()));
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onClick(boolean sure) {
                if (sure) {
                    submitPaper(false);
                }
            }
        });
        dialog.show(getChildFragmentManager(), SUBMIT_DIALOG);
    }

    @ReceiveEvents(name = ExpExtraEventProvider.NO_CONFIRM_SUBMIT)
    private void onNoConfirmSubmit() {
        if (mProblemContext != null) {
            submitPaper(true);
        }
    }

    /**
     * Every quiz's answer is saved to the local database first, whether or not it is done. Only
     * done answers go into the request. With 3 quizzes where only 0 and 2 are done, the list holds
     * two items.
     */
    private void submitPaper(boolean autoSubmit) {
        if (mIsSubmitting) {
            return;
        }
        mIsSubmitting = true;
        List<Map<String, Object>> answers = new ArrayList<>();
        for (int i = 0; i < mProblemContext.getQuizTotalCount(); i++) {
            Answer answer = mProblemContext.getUserAnswerByIndex(i);
            ExpAnswerDbManager.saveAnswerToDb(mProblemContext, i, mExpCoreConfig.getSessionId());
            if (answer != null && answer.isDone()) {
                Map<String, Object> item = new HashMap<>();
                item.put("question_id", ExpPaperManager.findQuizIdByIndex(i));
                item.put("answer", answer.getContent());
                item.put("cost_seconds", answer.getCostSecond());
                answers.add(item);
            }
        }
        Map<String, Object> body = new HashMap<>();
        body.put("session_id", mExpCoreConfig.getSessionId());
        body.put("auto_submit", autoSubmit);
        body.put("answers", answers);
        // The sheet's last answer is this hand-in; the result pages ask for the result after it.
        body.put("latest_answer_time", ServerTimeUtils.getServerTimeMillis());
        mSubscriptions.add(ExpDataLayerHelper.INSTANCE.getExamService()
                .submitPaper(mExpCoreConfig.getExamId(), mExpCoreConfig.getSessionId(), body)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        // mIsSubmitting stays true here, so the paper cannot be handed in again.
                        EventBus.postEvent("ele.exp.core.ON_SUBMIT_SUCCESS", userPaperAnswer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The flag is cleared so the user can try again.
                        mIsSubmitting = false;
                        showMessage(R.string.ele_exp_core_submit_paper_fail);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Clearing drops any pending fetch or hand-in, so their callbacks do not touch this
        // fragment's views after it is destroyed.
        mSubscriptions.clear();
        super.onDestroy();
    }
}
