package com.nd.hy.android.lesson.core.utils;

import java.util.List;

/**
 * List comparison of the study page's tabs.
 */
public class CompareUtil {
    /** Whether both lists hold equal items in the same order (two nulls are equal). */
    public static boolean twoListCompareUtil(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equals(second);
    }
}
