/*
 * Reports a click as a repeat when under 500 ms have passed since the previous call, timed with
 * elapsedRealtime so wall-clock changes don't matter.
 */
package nd.sdp.elearning.studytasks.utils;

import android.os.SystemClock;

/**
 * 防止连点：500 毫秒内的第二次点击算连点。
 */
public final class FastClickUtils {

    private static final long INTERVAL = 500;

    private static long sLastClickTime;

    private FastClickUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < INTERVAL;
        // Updated even when a click is rejected, so calls arriving every 300 ms all return true
        // after the first.
        sLastClickTime = now;
        return fast;
    }
}
