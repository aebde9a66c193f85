package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * When the end-time warning of an exercise fires: with less than this much time left, and only
 * for papers whose answer time is more than that much.
 */
public class PluginConfigExerciseTime implements Serializable {
    private long mRestTimeLessThanMillis;
    private long mExamTimeMoreThanMillis;

    public PluginConfigExerciseTime(long restTimeLessThanMillis, long examTimeMoreThanMillis) {
        mRestTimeLessThanMillis = restTimeLessThanMillis;
        mExamTimeMoreThanMillis = examTimeMoreThanMillis;
    }

    public long getRestTimeLessThanMillis() {
        return mRestTimeLessThanMillis;
    }

    public long getExamTimeMoreThanMillis() {
        return mExamTimeMoreThanMillis;
    }
}
