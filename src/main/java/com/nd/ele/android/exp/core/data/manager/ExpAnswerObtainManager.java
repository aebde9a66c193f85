package com.nd.ele.android.exp.core.data.manager;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Takes what the user does on a quiz into its answer.
 */
public final class ExpAnswerObtainManager {
    private ExpAnswerObtainManager() {
    }

    /** The user's own "can do" (true) or "can't do" (false) mark; null clears it. */
    public static void updateUserAnswerCando(ProblemContext problemContext, int position, Boolean isCando) {
        Answer answer = problemContext.getUserAnswerIfNullCreate(position);
        answer.putSerialExpand("isCando", isCando);
    }
}
