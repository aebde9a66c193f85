// Stand-in for the maker's exception upload to its APM server: the server is not here, so the report is logged.
package com.nd.smartcan.commons.util.helper;

import android.util.Log;

public final class UploadExceptionUtils {
    private UploadExceptionUtils() {
    }

    public static void uploadException(String module, String code, String message, Exception e,
                                       Object extra1, Object extra2, Object extra3) {
        Log.w("UploadException", module + " " + code + " " + message);
    }
}
