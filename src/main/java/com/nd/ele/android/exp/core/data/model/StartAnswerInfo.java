package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * What the paper player tells once a paper is ready to answer: the position to start at, the
 * paper's answer time (0 for none) and the time left of it.
 */
public class StartAnswerInfo implements Serializable {
    private final int mFirstResponsePosition;
    private final long mAnswerTimeMs;
    private final long mRemainTimeMs;

    public StartAnswerInfo(int firstResponsePosition, long answerTimeMs, long remainTimeMs) {
        mFirstResponsePosition = firstResponsePosition;
        mAnswerTimeMs = answerTimeMs;
        mRemainTimeMs = remainTimeMs;
    }

    public int getFirstResponsePosition() {
        return mFirstResponsePosition;
    }

    public long getAnswerTimeMs() {
        return mAnswerTimeMs;
    }

    public long getRemainTimeMs() {
        return mRemainTimeMs;
    }
}
