package com.nd.hy.android.elearning.mystudy.util;

import android.os.SystemClock;

/**
 * Guards against a second click that follows the first too quickly.
 */
public final class FastClickUtils {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    private FastClickUtils() {
    }

    /** True when this click comes within half a second of the last one counted. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
