// Stand-in for the cloud-atlas SDK's logger: writes to android.util.Log.
package com.nd.cloudatlas.log;

import android.util.Log;

public final class LogProxy {
    private static final String TAG = "CloudAtlas";

    private LogProxy() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
