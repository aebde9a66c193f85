// Stand-in for the app factory's UI-thread helper: runs work on the main looper.
package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;

public final class ApfUiThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApfUiThreadUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
