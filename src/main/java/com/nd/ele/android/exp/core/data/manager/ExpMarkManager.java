package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

/**
 * Puts the marks of submitted answers into the answering state: an answer is right when its
 * status is 1, or, with sub questions, when every sub's status is 1.
 */
public final class ExpMarkManager {
    private ExpMarkManager() {
    }

    public static void updateUserQuestionMark(ProblemContext problemContext, UserQuestionMark userQuestionMark) {
        if (problemContext == null || userQuestionMark == null) {
            return;
        }
        int quizIndex = ExpPaperManager.findQuizIndexById(userQuestionMark.getQuestionId());
        if (quizIndex < 0) {
            return;
        }
        Answer answer = problemContext.getUserAnswerByIndex(quizIndex);
        if (answer == null) {
            answer = new Answer();
            problemContext.updateAnswerByIndex(quizIndex, answer);
        }
        boolean right = userQuestionMark.getStatus() == 1;
        List<UserQuestionMark.Sub> subs = userQuestionMark.getSubs();
        if (subs != null && !subs.isEmpty()) {
            right = true;
            for (UserQuestionMark.Sub sub : subs) {
                right &= sub != null && sub.getStatus() == 1;
            }
        }
        answer.setRight(right);
        answer.setSubmitted(true);
    }
}
