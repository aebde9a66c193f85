package com.nd.ele.android.exp.core.player.paper;

import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Where the paper player's pages lie: the quizzes, then the answer card as the last page.
 */
public final class PaperPlayerHelper {
    private PaperPlayerHelper() {
    }

    public static boolean isAnswerCardPager(ProblemContext problemContext, int position) {
        return problemContext != null && position >= problemContext.getCurrentQuizCount();
    }

    /** The last quiz's page, after which only the answer card comes. */
    public static boolean isLastPager(ProblemContext problemContext, int position) {
        return isLastQuiz(problemContext, position);
    }

    public static boolean isLastQuiz(ProblemContext problemContext, int position) {
        return problemContext != null && position >= problemContext.getCurrentQuizCount() - 1;
    }
}
