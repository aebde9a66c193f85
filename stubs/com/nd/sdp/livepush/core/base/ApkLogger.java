// Stand-in for the live-push SDK's logger: writes to the Android log.
package com.nd.sdp.livepush.core.base;

import android.util.Log;

public final class ApkLogger {
    private static final ApkLogger INSTANCE = new ApkLogger();

    private ApkLogger() {
    }

    public static ApkLogger get() {
        return INSTANCE;
    }

    public void logd(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
