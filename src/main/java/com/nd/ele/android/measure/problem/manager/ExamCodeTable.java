package com.nd.ele.android.measure.problem.manager;

/**
 * Codes of the exam service.
 */
public final class ExamCodeTable {
    /** The resource type of an English-oral courseware item. */
    public static final String RES_TYPE_EN_ORAL = "en_oral";

    private ExamCodeTable() {
    }

    public static boolean isEnOral(String resType) {
        return RES_TYPE_EN_ORAL.equals(resType);
    }
}
