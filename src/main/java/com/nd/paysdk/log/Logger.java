package com.nd.paysdk.log;

import android.util.Log;

/**
 * Log of the pay SDK; a message may be a format with arguments.
 */
public class Logger {
    private static final String TAG = "NdPay";

    public static void d(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
