package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Loads the quiz of a page: once the paper holds it, with the player of its type; until then the
 * page waits for the quiz to be ready.
 */
public class QuizPlayerPresenter implements QuizPlayerContract.Presenter {
    private final QuizPlayerContract.View mView;
    private final ProblemContext mProblemContext;
    private final int mQuizPosition;

    public QuizPlayerPresenter(QuizPlayerContract.View view, ProblemContext problemContext, int quizPosition) {
        mView = view;
        mProblemContext = problemContext;
        mQuizPosition = quizPosition;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        if (mProblemContext.getQuiz(mQuizPosition) == null) {
            return;
        }
        mView.loadQuizPlayer(ExpResourceManager.getQuizPlayerType(mProblemContext, mQuizPosition));
    }

    @Override
    public void unSubscribe() {
    }
}
