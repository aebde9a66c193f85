package com.nd.ele.android.measure.problem.manager;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * The user's answers of an e-learning exam paper: saving the changed ones to the exam service.
 */
public final class ExamAnswerRestoreManager {
    private ExamAnswerRestoreManager() {
    }

    public static Observable<Boolean> saveAnswerToRemote(ProblemContext problemContext, MeasureProblemConfig config,
                                                         boolean isSubmit) {
        return QtiAnswerRestoreManager.saveAnswersToRemote(problemContext, config, ExamPaperManager.getQuizIds(), isSubmit);
    }
}
