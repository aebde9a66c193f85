/*
 * Converts dp to pixels by the display density, rounded to the nearest pixel: 10 dp at density 1.5
 * gives 15 px.
 */
package com.nd.android.weiboui.widget.cropimg;

import android.content.Context;

/**
 * Density conversions.
 */
public class DensityUtils2 {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
