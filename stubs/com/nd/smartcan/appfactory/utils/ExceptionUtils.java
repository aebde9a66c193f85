// Stand-in for the app factory's exception helper: logs and describes exceptions.
package com.nd.smartcan.appfactory.utils;

import android.util.Log;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void logException(Throwable e) {
        Log.w("ExceptionUtils", Log.getStackTraceString(e));
    }

    public static String getExceptionMessage(Throwable e) {
        return e == null ? "" : String.valueOf(e.getMessage());
    }
}
