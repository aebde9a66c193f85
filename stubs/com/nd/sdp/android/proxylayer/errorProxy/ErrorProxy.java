// Stand-in for the SDK's error proxy: reports errors to the log instead of the error-collect server.
package com.nd.sdp.android.proxylayer.errorProxy;

import android.util.Log;

public final class ErrorProxy {
    private static final String TAG = "ErrorProxy";

    private ErrorProxy() {
    }

    public static void onError(String module, int errorCode, String traceId, String errorMsg, Throwable throwable) {
        Log.e(TAG, module + " " + errorCode + " " + traceId + ": " + errorMsg, throwable);
    }

    public static void onFatalError(String module, int errorCode, String traceId, String errorMsg, Throwable throwable) {
        Log.wtf(TAG, module + " " + errorCode + " " + traceId + ": " + errorMsg, throwable);
    }
}
