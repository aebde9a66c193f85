/*
 * Picks the adapter that draws a quiz of a given player type.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.QtiQuizPlayerAdapter;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Finds the adapter that shows a player type's quizzes; none for a type no player shows.
 */
public final class QuizPlayerAdapterManager {
    /**
     * One shared, stateless instance; each call below builds a new adapter.
     */
    private static final QuizPlayerAdapterManager INSTANCE = new QuizPlayerAdapterManager();

    private QuizPlayerAdapterManager() {
    }

    public static QuizPlayerAdapterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only QTI gets an adapter. UNKNOWN or a null type returns null, so callers must handle a null
     * adapter.
     */
    public QuizPlayerAdapter findQuizPlayerAdapter(QuizPlayerType quizPlayerType, Context context,
                                                   ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        if (quizPlayerType == QuizPlayerType.QTI) {
            return new QtiQuizPlayerAdapter(context, problemContext, expCoreConfig);
        }
        return null;
    }
}
