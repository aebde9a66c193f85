package com.nd.ele.android.measure.problem.common.type;

/**
 * The answering module a paper belongs to: a standard exam, a custom (evaluation) exam, an exercise
 * or a competition.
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

    /** The module of a value, standard exam for an unknown one. */
    public static MeasureModuleType getType(String value) {
        for (MeasureModuleType type : values()) {
            if (type.mValue.equals(value)) {
                return type;
            }
        }
        return EXAM_STANDARD;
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

    /** Exams of both kinds and competitions are exams; an exercise is not. */
    public static boolean isExam(MeasureModuleType type) {
        return type != null && type != EXERCISE;
    }

    public static boolean isExercise(MeasureModuleType type) {
        return type == EXERCISE;
    }
}
