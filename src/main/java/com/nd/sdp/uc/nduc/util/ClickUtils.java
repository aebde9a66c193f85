package com.nd.sdp.uc.nduc.util;

import android.os.SystemClock;

/**
 * Keeps a double tap from running an action twice.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL = 500L;
    private static long sLastClickTime = -MIN_INTERVAL;

    private ClickUtils() {
    }

    /** False when the last allowed tap was less than half a second ago. */
    public static synchronized boolean isAllowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
