package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The resources of the paper's quizzes: which player shows the quiz at a position, from its
 * question type's player mode.
 */
public final class ExpResourceManager {
    private ExpResourceManager() {
    }

    public static QuizPlayerType getQuizPlayerType(ProblemContext problemContext, int position) {
        Quiz quiz = problemContext == null ? null : problemContext.getQuiz(position);
        QuestionTypeInfo qtInfo = quiz == null ? null : (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        if (qtInfo != null && "qti".equals(qtInfo.getPlayerMode())) {
            return QuizPlayerType.QTI;
        }
        return QuizPlayerType.UNKNOWN;
    }

    /** The quiz of a question: its text, type, right answer and whether a player of the app shows it. */
    public static Quiz transformQuestionToQuiz(Question question) {
        Quiz quiz = new Quiz();
        quiz.setId(question.getId());
        quiz.setContent(question.getContent());
        quiz.putSerialExpand("EXPAND_QT_INFO", question.getQtInfo());
        quiz.putSerialExpand("EXPAND_ANSWER", question.getAnswer());
        quiz.putSerialExpand("IS_SUPPORT_QUIZ_TYPE", question.getQtInfo() != null
                && "qti".equals(question.getQtInfo().getPlayerMode()));
        return quiz;
    }
}
