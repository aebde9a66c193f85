// Stand-in for the problem engine's answering state: the paper's quizzes and user answers by index,
// the problem type (below 16 answering; 16 error analyse, 17 all analyse) and the total count.
package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemContext implements Serializable {
    public static final int TYPE_RESPONSE = 1;
    public static final int TYPE_DRAG_RULE_RESPONSE = 2;
    public static final int TYPE_ERROR_ANALYSE = 16;
    public static final int TYPE_ALL_ANALYSE = 17;

    private int mProblemType = TYPE_RESPONSE;
    private int mTotalQuizCount;
    private final Map<Integer, Quiz> mQuizzes = new HashMap<>();
    private final Map<Integer, Answer> mAnswers = new HashMap<>();

    public int getProblemType() {
        return mProblemType;
    }

    public void setProblemType(int problemType) {
        mProblemType = problemType;
    }

    public boolean isResponseType() {
        return mProblemType < TYPE_ERROR_ANALYSE;
    }

    public boolean isResponseType(int position) {
        return isResponseType();
    }

    public boolean isNormalResponseType() {
        return mProblemType == TYPE_RESPONSE;
    }

    public boolean isDragRuleResponseType() {
        return mProblemType == TYPE_DRAG_RULE_RESPONSE;
    }

    public int getQuizTotalCount() {
        return mTotalQuizCount;
    }

    public void setTotalQuizCount(int totalQuizCount) {
        mTotalQuizCount = totalQuizCount;
    }

    /** The quizzes shown: all of them, or in error analyse only those answered wrong. */
    public int getCurrentQuizCount() {
        return mProblemType == TYPE_ERROR_ANALYSE ? getErrorQuizIndexes().size() : mTotalQuizCount;
    }

    /** The paper index of a shown position. */
    public int getQuizIndexByPosition(int position) {
        if (mProblemType == TYPE_ERROR_ANALYSE) {
            List<Integer> errors = getErrorQuizIndexes();
            return position >= 0 && position < errors.size() ? errors.get(position) : -1;
        }
        return position;
    }

    public Quiz getQuiz(int position) {
        return mQuizzes.get(getQuizIndexByPosition(position));
    }

    public void updateQuizByIndex(int index, Quiz quiz) {
        mQuizzes.put(index, quiz);
    }

    public Answer getUserAnswer(int position) {
        return mAnswers.get(getQuizIndexByPosition(position));
    }

    public Answer getUserAnswerByIndex(int index) {
        return mAnswers.get(index);
    }

    public Answer getUserAnswerIfNullCreate(int position) {
        int index = getQuizIndexByPosition(position);
        Answer answer = mAnswers.get(index);
        if (answer == null) {
            answer = new Answer();
            mAnswers.put(index, answer);
        }
        return answer;
    }

    /** The answer of a sub quiz (a negative sub position: of the quiz itself), made when missing. */
    public Answer getUserAnswerIfNullCreate(int position, int subPosition) {
        Answer answer = getUserAnswerIfNullCreate(position);
        if (subPosition < 0) {
            return answer;
        }
        Answer subAnswer = answer.getSubAnswer(subPosition);
        if (subAnswer == null) {
            subAnswer = new Answer();
            answer.addSubAnswer(subPosition, subAnswer);
        }
        return subAnswer;
    }

    public void updateAnswerByIndex(int index, Answer answer) {
        mAnswers.put(index, answer);
    }

    public int getDoneCount() {
        int count = 0;
        for (Answer answer : mAnswers.values()) {
            if (answer != null && answer.isDone()) {
                count++;
            }
        }
        return count;
    }

    /** Indexes of the quizzes not answered right, in paper order. */
    public List<Integer> getErrorQuizIndexes() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mTotalQuizCount; i++) {
            Answer answer = mAnswers.get(i);
            if (answer == null || !answer.isRight()) {
                indexes.add(i);
            }
        }
        return indexes;
    }
}
