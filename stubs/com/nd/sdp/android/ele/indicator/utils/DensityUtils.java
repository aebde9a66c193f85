// Stand-in for the e-learning indicator's density helper: dp to pixels on this device.
package com.nd.sdp.android.ele.indicator.utils;

import android.content.res.Resources;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
