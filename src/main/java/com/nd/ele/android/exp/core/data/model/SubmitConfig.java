package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.data.model.MarkStrategy;

import java.io.Serializable;

/**
 * How answers are submitted one by one: the submit-answer button (1 always, 2 not for single
 * choice, else none) and the mark strategy.
 */
public class SubmitConfig implements Serializable {
    private final int mSubmitAnswerBtnType;
    private final MarkStrategy mMarkStrategy;

    public SubmitConfig(int submitAnswerBtnType, MarkStrategy markStrategy) {
        mSubmitAnswerBtnType = submitAnswerBtnType;
        mMarkStrategy = markStrategy;
    }

    public int getSubmitAnswerBtnType() {
        return mSubmitAnswerBtnType;
    }

    public MarkStrategy getMarkStrategy() {
        return mMarkStrategy;
    }
}
