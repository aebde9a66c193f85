/*
 * Converts dp to pixels using the display density; adding 0.5 before truncating rounds positive
 * values, e.g. 3dp at density 1.5 gives 4.5 + 0.5, which is 5.
 */
package com.nd.hy.android.lesson.data.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
