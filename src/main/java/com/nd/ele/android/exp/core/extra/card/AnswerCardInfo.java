/*
 * Holds one answer-card section, a title and the question indexes listed under it, and is
 * serializable.
 */
package com.nd.ele.android.exp.core.extra.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerCardInfo implements Serializable {

    private String mTitle;
    private List<Integer> mQuizIndexes;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Creates the list on first use so callers can iterate without a null check; it returns the
     * stored list, so changes made to it write through.
     */
    public List<Integer> getQuizIndexes() {
        if (mQuizIndexes == null) {
            mQuizIndexes = new ArrayList<>();
        }
        return mQuizIndexes;
    }

    /**
     * Stores the caller's list itself; if it is null, the next get or add replaces it with an
     * empty list.
     */
    public void setQuizIndexes(List<Integer> quizIndexes) {
        this.mQuizIndexes = quizIndexes;
    }

    public void addQuizIndexes(int quizIndex) {
        if (mQuizIndexes == null) {
            mQuizIndexes = new ArrayList<>();
        }
        mQuizIndexes.add(quizIndex);
    }

    public void addAllQuizIndexes(List<Integer> quizIndexes) {
        if (mQuizIndexes == null) {
            mQuizIndexes = new ArrayList<>();
        }
        mQuizIndexes.addAll(quizIndexes);
    }
}
