// Stand-in for the e-learning commons logger: formatted messages to the Android log.
package com.nd.hy.android.commons.util;

import android.util.Log;

public final class Ln {
    private static final String TAG = "Ln";

    private Ln() {
    }

    private static String format(Object message, Object... args) {
        String text = String.valueOf(message);
        return args == null || args.length == 0 ? text : String.format(text, args);
    }

    public static void d(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void i(Object message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(Object message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(Object message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(Throwable t, Object message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }
}
