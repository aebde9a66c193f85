package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * The mark of the answer at a position, told to the title bars once it is submitted; without a
 * mark only the position is known.
 */
public class QuestionMarkInfo implements Serializable {
    private final float mScore;
    private final int mStatus;
    private final int mPosition;
    private final boolean mMarked;

    public QuestionMarkInfo(float score, int status, int position) {
        mScore = score;
        mStatus = status;
        mPosition = position;
        mMarked = true;
    }

    public QuestionMarkInfo(int position) {
        mScore = 0;
        mStatus = 0;
        mPosition = position;
        mMarked = false;
    }

    public float getScore() {
        return mScore;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isMarked() {
        return mMarked;
    }
}
