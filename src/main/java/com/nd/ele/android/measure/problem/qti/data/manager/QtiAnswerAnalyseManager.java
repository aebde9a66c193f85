/*
 * Brings the service's judgement of the user's answers into the problem context for the review
 * screens. Both methods look up quiz ids through QtiPaperManager, so they read whatever paper it
 * holds when they run. Both do their work inside map, so nothing happens until the Observable is
 * subscribed. One method updates an answer already in the context; the other builds new answers
 * for a whole session.
 */
package com.nd.ele.android.measure.problem.qti.data.manager;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.hy.android.ele.exam.data.model.UserQuestionAnswer;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The judged answers of a QTI paper: whether the service found each right.
 */
public final class QtiAnswerAnalyseManager {
    private QtiAnswerAnalyseManager() {
    }

    /**
     * Asks the service for the judged answer of the quiz at a position and puts it into the
     * problem context as submitted; null when the quiz has no answer.
     */
    public static Observable<Answer> getSingleQuestionAndAnswer(final ProblemContext problemContext,
                                                                final MeasureProblemConfig config, int position) {
        // The position is mapped to the paper's quiz index once, outside the map, so the request
        // and the update in the callback both use the same index.
        final int index = problemContext.getQuizIndexByPosition(position);
        return DataLayer.getProblemService().getUserAnswer(config.getExamId(), config.getSessionId(),
                QtiPaperManager.getQuizIdByIndex(index))
                .map(new Func1<UserQuestionAnswer, Answer>() {
                    @Override
                    public Answer call(UserQuestionAnswer judged) {
                        // The answer is read when the service replies, not when the call was made,
                        // so an answer the user changed in between is the one that gets marked.
                        Answer answer = problemContext.getUserAnswerByIndex(index);
                        if (answer != null) {
                            answer.setRight(judged.isRight());
                            answer.setSubmitted(true);
                        }
                        return answer;
                    }
                });
    }

    /** Puts the judged answers of a finished session into the problem context. */
    public static Observable<Boolean> loadAnalyseAnswers(final ProblemContext problemContext, MeasureProblemConfig config) {
        return DataLayer.getProblemService().getUserAnswers(config.getExamId(), config.getSessionId())
                .map(new Func1<List<UserQuestionAnswer>, Boolean>() {
                    @Override
                    public Boolean call(List<UserQuestionAnswer> judged) {
                        List<String> quizIds = QtiPaperManager.getQuizIds();
                        for (UserQuestionAnswer item : judged) {
                            // An id the paper does not contain gives -1 and is skipped. If an id
                            // is duplicated in the paper, only its first index is filled.
                            int index = quizIds.indexOf(item.getQuestionId());
                            if (index >= 0) {
                                // A fresh Answer is built from the service's text and judgement
                                // alone; nothing from an answer already in the context is carried
                                // over to it.
                                Answer answer = new Answer();
                                answer.setContent(item.getAnswer());
                                answer.setRight(item.isRight());
                                answer.setSubmitted(true);
                                problemContext.updateAnswerByIndex(index, answer);
                            }
                        }
                        // Returns true even when no returned answer matched a quiz of the paper. A
                        // failed request reaches the subscriber as an error instead.
                        return true;
                    }
                });
    }
}
