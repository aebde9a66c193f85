/*
 * Scales by the display density and adds 0.5 before truncating, so 3dp at density 1.5 gives 5.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DimensUtils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
