// Stand-in for the APM SDK's log: writes to android.util.Log (debug lines only in debug mode).
package com.nd.apm;

import android.util.Log;

public final class MafLog {
    private static final String TAG = "MafLog";
    private static boolean debug;

    private MafLog() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
