// Stand-in for the problem engine's double-tap guard: a second tap within half a second is ignored.
package com.nd.hy.android.problem.util.ui;

import android.os.SystemClock;

public final class FastClickUtil {
    private static final long INTERVAL = 500;
    private static long sLastTime;
    private static int sLastId;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastDoubleClick() {
        return isFastDoubleClick(0);
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        boolean fast = viewId == sLastId && sLastTime != 0 && now >= sLastTime && now - sLastTime < INTERVAL;
        sLastTime = now;
        sLastId = viewId;
        return fast;
    }
}
