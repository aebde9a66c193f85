/*
 * Enum singleton that forwards each call to DataLayer's static getters, fetching the service anew
 * on every call rather than keeping it.
 */
package com.nd.ele.android.measure.problem.inject;

import com.nd.hy.android.ele.exam.data.service.DataLayer;

/**
 * The exam services the paper player uses.
 */
public enum ExamDataLayerHelper {
    INSTANCE;

    public DataLayer.WrongQuizService getWrongQuizService() {
        return DataLayer.getWrongQuizService();
    }

    public DataLayer.ProblemService getProblemService() {
        return DataLayer.getProblemService();
    }
}
