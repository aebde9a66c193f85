/*
 * Static helpers that give the screen width in pixels and convert dp or sp values to whole pixels.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;

/**
 * Screen size and unit conversions.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before the int cast to round to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Same rounding, with scaledDensity, which follows the user's font size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
