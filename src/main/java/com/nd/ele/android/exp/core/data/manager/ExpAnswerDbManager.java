package com.nd.ele.android.exp.core.data.manager;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The local copy of a session's answers by quiz index, so answering the session again goes on
 * from them, and its analysis shows them once handed in. Kept while the app runs.
 */
public final class ExpAnswerDbManager {
    private static final Map<String, Map<Integer, Answer>> ANSWERS = new HashMap<>();

    private ExpAnswerDbManager() {
    }

    public static synchronized void saveAnswerToDb(ProblemContext problemContext, int quizIndex, String sessionId) {
        Answer answer = problemContext == null ? null : problemContext.getUserAnswerByIndex(quizIndex);
        if (answer == null || sessionId == null) {
            return;
        }
        Map<Integer, Answer> answers = ANSWERS.get(sessionId);
        if (answers == null) {
            answers = new HashMap<>();
            ANSWERS.put(sessionId, answers);
        }
        answers.put(quizIndex, answer);
    }

    /** The saved answers of a session, by quiz index (empty when there are none). */
    public static synchronized Map<Integer, Answer> getAnswers(String sessionId) {
        Map<Integer, Answer> answers = ANSWERS.get(sessionId);
        return answers == null ? new HashMap<Integer, Answer>() : new HashMap<>(answers);
    }

    /** Forgets a session's answers. */
    public static synchronized void clear(String sessionId) {
        ANSWERS.remove(sessionId);
    }
}
