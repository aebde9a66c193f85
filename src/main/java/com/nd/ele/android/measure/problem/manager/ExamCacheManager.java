package com.nd.ele.android.measure.problem.manager;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;

/**
 * The paper being answered or reviewed, for the parts of its page that are not given it.
 */
public final class ExamCacheManager {
    private static final ExamCacheManager INSTANCE = new ExamCacheManager();
    private MeasureProblemConfig mMeasureProblemConfig;

    private ExamCacheManager() {
    }

    public static ExamCacheManager getInstance() {
        return INSTANCE;
    }

    public MeasureProblemConfig getMeasureProblemConfig() {
        return mMeasureProblemConfig;
    }

    public void setMeasureProblemConfig(MeasureProblemConfig measureProblemConfig) {
        mMeasureProblemConfig = measureProblemConfig;
    }
}
