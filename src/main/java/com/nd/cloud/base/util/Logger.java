/*
 * Forwards to android.util.Log; String.valueOf makes a null message log as the text null instead
 * of reaching Log as null.
 */
package com.nd.cloud.base.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
