/*
 * Fetches a user's paper for one exam session and spreads it over the problem context, the config
 * and a static question list. It then answers lookups of quiz ids and resource types by paper
 * index. loadPaper only attaches its work with doOnNext, so nothing runs until a caller
 * subscribes. The static list holds the questions of the last paper loaded that is not of the
 * e-learning type. Every read and write of that list holds its lock.
 */
package com.nd.ele.android.measure.problem.qti.data.manager;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.PaperType;
import com.nd.ele.android.measure.problem.manager.ExamPaperManager;
import com.nd.hy.android.ele.exam.data.model.UserPaper;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * The QTI paper being answered or reviewed: its quizzes in order.
 */
public final class QtiPaperManager {
    private static final String RES_TYPE_COURSEWARE = "courseware";
    /**
     * Shared by all callers and never replaced, so it also serves as the lock that setQuestions,
     * isCourseWareObject, ids and idAt take.
     */
    private static final List<UserPaper.PaperQuestion> sQuestions = new ArrayList<>();

    private QtiPaperManager() {
    }

    /**
     * Loads the session's paper into the problem context (the quizzes and their count) and into
     * the paper manager of the config's paper type; the config takes the paper's name and the
     * user's finish time where it has none.
     */
    public static Observable<UserPaper> loadPaper(final ProblemContext problemContext, final MeasureProblemConfig config) {
        return DataLayer.getProblemService().getUserPaper(config.getExamId(), config.getSessionId())
                .doOnNext(new Action1<UserPaper>() {
                    @Override
                    public void call(UserPaper paper) {
                        // A paper with no questions yields an empty list, so the loop below adds
                        // nothing and the total quiz count becomes 0.
                        List<UserPaper.PaperQuestion> questions = paper.getQuestions() == null
                                ? new ArrayList<UserPaper.PaperQuestion>() : paper.getQuestions();
                        // E-learning papers put their questions in ExamPaperManager instead, so
                        // this class's own lookups do not see them.
                        if (config.getPaperType() == PaperType.E_LEARNING) {
                            ExamPaperManager.setQuestions(questions);
                        } else {
                            setQuestions(questions);
                        }
                        // Quiz i takes the id and content of question i, so a paper index equals
                        // the index in the problem context; e.g. three questions fill indexes 0, 1
                        // and 2 and set a total of 3.
                        for (int i = 0; i < questions.size(); i++) {
                            Quiz quiz = new Quiz();
                            quiz.setId(questions.get(i).getId());
                            quiz.setContent(questions.get(i).getContent());
                            problemContext.updateQuizByIndex(i, quiz);
                        }
                        problemContext.setTotalQuizCount(questions.size());
                        // Zero means the config has no finish time yet; a finish time already set
                        // is kept, as is an exam name already set.
                        if (config.getUserFinishTime() == 0) {
                            config.setUserFinishTime(paper.getUserFinishTime());
                        }
                        if (config.getExamName() == null) {
                            config.setExamName(paper.getExamName());
                        }
                    }
                });
    }

    static void setQuestions(List<UserPaper.PaperQuestion> questions) {
        // Clearing and refilling happen under one lock, so a reader holding the same lock never
        // sees a half-filled list.
        synchronized (sQuestions) {
            sQuestions.clear();
            sQuestions.addAll(questions);
        }
    }

    public static List<String> getQuizIds() {
        return ids(sQuestions);
    }

    /** The quiz id at a paper index, or null. */
    public static String getQuizIdByIndex(int index) {
        return idAt(sQuestions, index);
    }

    /**
     * Returns false for an index out of range instead of throwing; returns true only when the
     * question's resource type equals courseware exactly.
     */
    public static boolean isCourseWareObject(int index) {
        synchronized (sQuestions) {
            return index >= 0 && index < sQuestions.size()
                    && RES_TYPE_COURSEWARE.equals(sQuestions.get(index).getResType());
        }
    }

    /**
     * Synchronizes on the list passed in, which matches the lock the writer takes only when that
     * list is sQuestions.
     */
    public static List<String> ids(List<UserPaper.PaperQuestion> questions) {
        synchronized (questions) {
            List<String> ids = new ArrayList<>();
            for (UserPaper.PaperQuestion question : questions) {
                ids.add(question.getId());
            }
            return ids;
        }
    }

    public static String idAt(List<UserPaper.PaperQuestion> questions, int index) {
        synchronized (questions) {
            // Returns null for a negative index or one at or past the size, e.g. index 3 on a
            // paper of three questions.
            return index >= 0 && index < questions.size() ? questions.get(index).getId() : null;
        }
    }
}
