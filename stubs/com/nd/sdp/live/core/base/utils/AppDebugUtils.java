// Stand-in for the live SDK's debug logger: writes to the Android log.
package com.nd.sdp.live.core.base.utils;

import android.util.Log;

public final class AppDebugUtils {
    private AppDebugUtils() {
    }

    public static void logd(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logw(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void loges(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void loges(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void loges(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
