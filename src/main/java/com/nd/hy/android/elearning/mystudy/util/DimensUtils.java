/*
 * Converts dp sizes to pixels using the screen density.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

/**
 * Converts sizes in dp to pixels.
 */
public final class DimensUtils {

    private DimensUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative sizes: 3dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
