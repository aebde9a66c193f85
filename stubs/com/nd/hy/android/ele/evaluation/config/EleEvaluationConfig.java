// Stand-in for the e-learning evaluation library's settings: whether the user may evaluate.
package com.nd.hy.android.ele.evaluation.config;

public final class EleEvaluationConfig {
    private static final EleEvaluationConfig INSTANCE = new EleEvaluationConfig();
    private boolean mCanUserEvaluate;

    private EleEvaluationConfig() {
    }

    public static EleEvaluationConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCanUserEvaluate() {
        return mCanUserEvaluate;
    }

    public void setCanUserEvaluate(boolean canUserEvaluate) {
        mCanUserEvaluate = canUserEvaluate;
    }
}
