// Stand-in for the base utilities' debug logger: writes to the Android log.
package com.torsavio.smartbaseutils.utils;

import android.util.Log;

public final class AppDebugUtils {
    private static final AppDebugUtils INSTANCE = new AppDebugUtils();

    private AppDebugUtils() {
    }

    public static AppDebugUtils get() {
        return INSTANCE;
    }

    public void loges(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void loges(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
