package com.nd.sdp.im.transportlayer.Utils;

import android.util.Log;

/**
 * Reports an exception of the IM layers under an error code, with the class it happened in.
 */
public final class TransportExceptionReporter {
    private TransportExceptionReporter() {
    }

    public static void reportException(String code, String className, Exception e) {
        TransportLogUtils.UploadLogE(className, code + ": " + Log.getStackTraceString(e));
    }
}
