/*
 * Static holder that the caller fills with init before opening the oral page and clears with
 * onDestroy. Each init replaces all three values, so only one quiz is held at a time.
 */
package com.nd.ele.android.measure.problem.common.helper;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The English-oral quiz the oral training page was opened for, until its body goes away.
 */
public final class EnOralHelper {
    private static ProblemContext sProblemContext;
    private static MeasureProblemConfig sConfig;
    /**
     * -1 means no quiz is held, both before the first init and after onDestroy.
     */
    private static int sPosition = -1;

    private EnOralHelper() {
    }

    public static void init(ProblemContext problemContext, MeasureProblemConfig config, int position) {
        sProblemContext = problemContext;
        sConfig = config;
        sPosition = position;
    }

    public static ProblemContext getProblemContext() {
        return sProblemContext;
    }

    public static MeasureProblemConfig getConfig() {
        return sConfig;
    }

    public static int getPosition() {
        return sPosition;
    }

    public static void onDestroy() {
        sProblemContext = null;
        sConfig = null;
        sPosition = -1;
    }
}
