// Stand-in for the SDK's log proxy: writes to android.util.Log.
package com.nd.sdp.android.proxylayer.logProxy;

import android.util.Log;

/**
 * Forwards each message to the same android.util.Log level.
 */
public final class LogProxy {
    private LogProxy() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
