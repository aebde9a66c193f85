package com.nd.sdp.android.im_adapter.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts services the way the running system allows: in the foreground from Android 8 on.
 */
public final class ServiceCompat {
    private ServiceCompat() {
    }

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
