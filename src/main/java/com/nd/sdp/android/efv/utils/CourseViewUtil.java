package com.nd.sdp.android.efv.utils;

import android.content.Context;

/**
 * Sizes of the player's views.
 */
public final class CourseViewUtil {

    private CourseViewUtil() {
    }

    /** Density-independent pixels as screen pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
