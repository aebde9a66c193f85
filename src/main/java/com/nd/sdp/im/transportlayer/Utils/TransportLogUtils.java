package com.nd.sdp.im.transportlayer.Utils;

import android.util.Log;

/**
 * Logs of the transport layer (to the system log; the upload is left to the log service).
 */
public final class TransportLogUtils {
    private static final String TAG = "IMTransport";

    private TransportLogUtils() {
    }

    public static void UploadLogI(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void UploadLogW(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void UploadLogE(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    /** An error line of the transport's own log. */
    public static void E(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** The items of a list, joined for a log line. */
    public static String getListString(java.util.List<?> list) {
        return list == null ? "null" : list.toString();
    }
}
