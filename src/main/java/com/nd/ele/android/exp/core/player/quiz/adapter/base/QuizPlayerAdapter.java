package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.view.View;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Shows the quizzes of one player type: makes a quiz's view, shows its mark once answered, shows
 * the answer again after it changed elsewhere, and the assistant's hints.
 */
public abstract class QuizPlayerAdapter {
    protected final Context mContext;
    protected final ProblemContext mProblemContext;
    protected final ExpCoreConfig mExpCoreConfig;

    protected QuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mContext = context;
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
    }

    /** The view of the quiz at a position, null if it can't be made. */
    public abstract View getQuizView(int position);

    /** Shows whether the answer was right, and the right answer. */
    public abstract void showAnalyseResult();

    /** Shows the answer as it now stands. */
    public abstract void refreshAnswer();

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void showAIHint(String hintInfo) {
    }

    public void onDestroy() {
    }
}
