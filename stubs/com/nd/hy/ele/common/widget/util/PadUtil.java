// Stand-in for the e-learning common widgets' device check: a pad is a screen at least 600dp wide at its smallest.
package com.nd.hy.ele.common.widget.util;

import android.content.res.Resources;

public final class PadUtil {
    private PadUtil() {
    }

    public static boolean isPad() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
