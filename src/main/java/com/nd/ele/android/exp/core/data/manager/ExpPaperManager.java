package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of the paper being answered, in paper order: a quiz's index gives its question
 * id and back.
 */
public final class ExpPaperManager {
    private static final List<Question> QUESTIONS = new ArrayList<>();

    private ExpPaperManager() {
    }

    public static synchronized void setQuestions(List<Question> questions) {
        QUESTIONS.clear();
        if (questions != null) {
            QUESTIONS.addAll(questions);
        }
    }

    public static synchronized String findQuizIdByIndex(int index) {
        return index >= 0 && index < QUESTIONS.size() ? QUESTIONS.get(index).getId() : null;
    }

    /** -1 for a question not in the paper. */
    public static synchronized int findQuizIndexById(String questionId) {
        for (int i = 0; i < QUESTIONS.size(); i++) {
            if (QUESTIONS.get(i).getId() != null && QUESTIONS.get(i).getId().equals(questionId)) {
                return i;
            }
        }
        return -1;
    }
}
