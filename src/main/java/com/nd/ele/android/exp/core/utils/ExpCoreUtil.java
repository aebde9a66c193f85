/*
 * Sorts sub question marks in place, ascending by sort number, with null entries at the end.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers of the player's core.
 */
public final class ExpCoreUtil {
    private ExpCoreUtil() {
    }

    /** Puts sub question marks in their order numbers. */
    public static void sortMarks(List<UserQuestionMark.Sub> subs) {
        Collections.sort(subs, new Comparator<UserQuestionMark.Sub>() {
            @Override
            public int compare(UserQuestionMark.Sub left, UserQuestionMark.Sub right) {
                if (left == null || right == null) {
                    // Nulls go last: a null left against a non-null right gives 1, and a non-null
                    // left against a null right gives -1.
                    return left == null ? (right == null ? 0 : 1) : -1;
                }
                // Sort numbers 3 and 1 give 2, which puts 3 after 1.
                return left.getSortNumber() - right.getSortNumber();
            }
        });
    }
}
