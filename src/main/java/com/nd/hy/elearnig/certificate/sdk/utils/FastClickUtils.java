package com.nd.hy.elearnig.certificate.sdk.utils;

import android.os.SystemClock;

/**
 * Tells a second tap within half a second from a new one.
 */
public class FastClickUtils {
    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = sLastClickTime != 0 && now >= sLastClickTime && now - sLastClickTime < INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}
