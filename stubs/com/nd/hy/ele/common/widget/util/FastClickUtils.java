// Stand-in for the e-learning common widgets' double-click guard: a click within 500 ms of the last
// counted one is a fast click.
package com.nd.hy.ele.common.widget.util;

import android.os.SystemClock;

public final class FastClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    private FastClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
