// Stand-in for the e-learning timer library's server clock: the device clock plus the last known
// offset to the server's time.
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
}
