/*
 * Turns the start page's option indexes into request values through fixed lookup tables, and picks
 * the next-chapter or next-knowledge string resource by tag type. The lookups do not check bounds,
 * so the caller must pass valid option indexes.
 */
package com.nd.ele.exercise.utils;

import com.nd.app.preschool.training.R;

/**
 * 把开始练习页的选项序号换成请求参数，以及按标签类型取“下一章/下一个知识点”的文字。
 */
public final class ExerciseMapUtil {

    /** 标签类型：章节目录 */
    public static final String TAG_TYPE_CATALOGUE = "catalogue";

    /** 练习会话状态：进行中，可以继续 */
    public static final String STATUS_DOING = "doing";

    /**
     * Array order is option order: for types, 0 is all, 1 undone and 2 wrong. An index outside
     * 0..2 for types or counts, or outside 0..1 for modes, throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] EXERCISE_TYPES = {"all", "undone", "wrong"};
    private static final String[] EXERCISE_MODES = {"practice", "exam"};
    private static final int[] EXERCISE_COUNTS = {10, 20, 30};

    private ExerciseMapUtil() {
    }

    public static boolean isExerciseAvailable(String status) {
        return STATUS_DOING.equals(status);
    }

    public static String getExerciseType(int index) {
        return EXERCISE_TYPES[index];
    }

    public static String getExerciseMode(int index) {
        return EXERCISE_MODES[index];
    }

    /** 选中的题数，不超过可做的题目数 */
    public static int getExerciseCount(int index, int questionCount) {
        // Index 1 with 12 available questions gives min(20, 12) = 12; with 0 available questions
        // it gives 0.
        return Math.min(EXERCISE_COUNTS[index], questionCount);
    }

    public static boolean isCatalogue(String tagType) {
        // Calls equals on the constant, so a null tagType gives false; any type other than
        // catalogue, including null, selects the knowledge strings below.
        return TAG_TYPE_CATALOGUE.equals(tagType);
    }

    public static int getNextBtnStr(String tagType) {
        return isCatalogue(tagType) ? R.string.ele_exercise_learn_next_chapter : R.string.ele_exercise_learn_next_knowledge;
    }

    public static int getNextStr(String tagType) {
        return isCatalogue(tagType) ? R.string.ele_exercise_next_chapter : R.string.ele_exercise_next_knowledge;
    }
}
