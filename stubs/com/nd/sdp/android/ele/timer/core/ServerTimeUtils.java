// Stand-in for the e-learning timer library's server clock: the device clock plus the last known
// offset to the server's time, forgotten when the screen that used it ends.
package com.nd.sdp.android.ele.timer.core;

public final class ServerTimeUtils {
    private static long sOffsetMillis;

    private ServerTimeUtils() {
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis() + sOffsetMillis;
    }

    /** Takes the server's time, as read from an answer, to correct the clock. */
    public static void setServerTimeMillis(long serverTimeMillis) {
        sOffsetMillis = serverTimeMillis - System.currentTimeMillis();
    }

    /** The screen that kept the clock ends: the offset is forgotten. */
    public static void onDestroy() {
        sOffsetMillis = 0;
    }
}
