/*
 * Static wrappers over android.util.Log. The one-argument forms use a fixed tag, while e(tag, msg)
 * logs under the caller's tag.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.util.Log;

/**
 * Log helper of the handwriting support library.
 */
public class LogUtils {
    private static final String TAG = "iClassroomWrite";

    /**
     * Logs only when show is true, so a caller's debug flag can silence the output.
     */
    public static void d(String msg, boolean show) {
        if (show) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
