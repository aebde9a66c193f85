/*
 * Wraps android.util.Log at debug, warning and error levels, prefixing each tag with
 * "ExamPlayer.". String.valueOf logs a null message as the text "null".
 */
package com.nd.ele.android.exp.common.utils;

import android.util.Log;

/**
 * The exam player's log, tagged under one prefix.
 */
public final class ExpLog {
    private static final String PREFIX = "ExamPlayer.";

    private ExpLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
