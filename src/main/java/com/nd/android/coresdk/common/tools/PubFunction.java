package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Common functions of the IM core SDK.
 */
public class PubFunction {
    /** Whether the app is a debuggable build. */
    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
