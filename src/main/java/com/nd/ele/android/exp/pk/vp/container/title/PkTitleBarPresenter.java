/*
 * Keeps both sides of the PK title bar up to date. For the user, it keeps the latest mark per quiz
 * position and re-sums them on each new mark. For the rival, it sums the configured per-quiz
 * scores up to a given position. Both pass rates are divided by the quiz count of the current
 * problem context.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds up the user's marks as they come (score, and the share of the paper's quizzes answered
 * right as the pass rate), and the rival's scores up to the same quiz.
 */
public class PkTitleBarPresenter implements PkTitleBarContract.Presenter {
    private final PkTitleBarContract.View mView;
    private final PkTitleBarConfig mConfig;
    /**
     * Keyed by quiz position, so a quiz marked again replaces its earlier mark instead of counting
     * twice.
     */
    private final Map<Integer, QuestionMarkInfo> mMarks = new HashMap<>();

    public PkTitleBarPresenter(PkTitleBarContract.View view, PkTitleBarConfig config) {
        mView = view;
        mConfig = config;
    }

    @Override
    public void start() {
        // A fresh start forgets all earlier marks, so the totals begin again from zero.
        mMarks.clear();
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void updateChallengeScoreAndPassRate(QuestionMarkInfo questionMarkInfo) {
        mMarks.put(questionMarkInfo.getPosition(), questionMarkInfo);
        float score = 0;
        int passed = 0;
        for (QuestionMarkInfo mark : mMarks.values()) {
            score += mark.getScore();
            // A mark counts toward the pass rate only when it is marked and its status equals 1.
            // Its score is added regardless.
            if (mark.isMarked() && mark.getStatus() == 1) {
                passed++;
            }
        }
        mView.setChallengeScore(score);
        mView.setChallengeProgress(passRate(passed));
    }

    @Override
    public void updateDefenderScoreAndPassRate(int position) {
        List<Float> scores = mConfig.getDefenderScores();
        if (scores == null) {
            return;
        }
        float score = 0;
        int passed = 0;
        // Index i is the quiz position and the loop is inclusive of position. For scores [2, 0, 3]
        // and position 1, the score is 2 and one quiz is passed. A position beyond the list is
        // capped at its size.
        for (int i = 0; i <= position && i < scores.size(); i++) {
            Float quizScore = scores.get(i);
            // Null and non-positive entries add neither score nor a pass.
            if (quizScore != null && quizScore > 0) {
                score += quizScore;
                passed++;
            }
        }
        mView.setDefenderScore(score);
        mView.setDefenderProgress(passRate(passed));
    }

    private int passRate(int passed) {
        ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        int count = problemContext == null ? 0 : problemContext.getCurrentQuizCount();
        // Integer percent rounded down, for example 3 passed of 8 quizzes gives 300 / 8 = 37. With
        // no context or no quizzes the rate is 0, which avoids dividing by zero.
        return count <= 0 ? 0 : passed * 100 / count;
    }
}
