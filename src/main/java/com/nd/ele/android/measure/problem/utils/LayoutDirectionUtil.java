/*
 * Tells whether the context's current configuration lays views out right to left, as for
 * right-to-left languages.
 */
package com.nd.ele.android.measure.problem.utils;

import android.content.Context;
import android.view.View;

/**
 * The layout direction of the app's language.
 */
public final class LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }

    public static boolean isLayoutDirectionRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
