package com.nd.hy.android.e.exam.center.main.common.type;

/**
 * The answering module an exam opens: a standard exam, a custom (evaluation) exam, an exercise or
 * a competition.
 */
public enum MeasureModuleType {
    EXAM_STANDARD("exam_standard"),
    EXAM_CUSTOM("exam_custom"),
    EXERCISE("exercise"),
    COMPETITION("competition");

    private final String mValue;

    MeasureModuleType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * The module of an exam type: "custom_exam" and the design-methodology exams are custom,
     * "competition" a competition, "design_methodlogy_exercise" an exercise, others standard.
     */
    public static MeasureModuleType transferModuleType(String type, int subType) {
        if ("custom_exam".equals(type) || "design_methodlogy_exam".equals(type)) {
            return EXAM_CUSTOM;
        }
        if ("competition".equals(type)) {
            return COMPETITION;
        }
        if ("design_methodlogy_exercise".equals(type)) {
            return EXERCISE;
        }
        return EXAM_STANDARD;
    }
}
