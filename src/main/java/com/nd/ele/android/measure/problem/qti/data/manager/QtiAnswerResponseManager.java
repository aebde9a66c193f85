package com.nd.ele.android.measure.problem.qti.data.manager;

import com.nd.hy.android.problem.core.model.answer.Answer;

/**
 * Rules of the answering screen.
 */
public final class QtiAnswerResponseManager {
    private QtiAnswerResponseManager() {
    }

    /** The confirm button of a quiz is on once the quiz has an answer. */
    public static boolean isEnableQuizInputConfirm(Answer userAnswer) {
        return userAnswer != null && userAnswer.isDone();
    }
}
