/*
 * Holds the paper's questions in one static list. setQuestions fills it, and the id lookups hand
 * it to QtiPaperManager.
 */
package com.nd.ele.android.measure.problem.manager;

import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.hy.android.ele.exam.data.model.UserPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-learning exam paper being answered: its quizzes in order.
 */
public final class ExamPaperManager {
    private static final List<UserPaper.PaperQuestion> sQuestions = new ArrayList<>();

    private ExamPaperManager() {
    }

    public static void setQuestions(List<UserPaper.PaperQuestion> questions) {
        synchronized (sQuestions) {
            // The list is cleared and refilled under its own lock. The references are copied, so
            // later changes to the caller's list do not reach here. A null argument throws after
            // the clear, leaving the list empty.
            sQuestions.clear();
            sQuestions.addAll(questions);
        }
    }

    public static List<String> getQuizIds() {
        return QtiPaperManager.ids(sQuestions);
    }

    public static String getQuizIdByIndex(int index) {
        return QtiPaperManager.idAt(sQuestions, index);
    }
}
