package com.nd.sdp.android.im_adapter.util;

import android.content.Context;
import android.os.Build;

/**
 * Checks for the background-service limits of newer Android versions.
 */
public class CommonUtils {
    /** Whether background services must be started in the foreground (API 26+ on a target of 26+). */
    public static boolean needAdapt(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }
}
