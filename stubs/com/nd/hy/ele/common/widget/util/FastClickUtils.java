// Stand-in for the e-learning common widgets' double-tap guard: a second tap within half a second is ignored.
package com.nd.hy.ele.common.widget.util;

import android.os.SystemClock;

public final class FastClickUtils {
    private static final long INTERVAL = 500;
    private static long sLastTime;

    private FastClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = sLastTime != 0 && now >= sLastTime && now - sLastTime < INTERVAL;
        sLastTime = now;
        return fast;
    }
}
