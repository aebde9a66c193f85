package com.nd.sdp.android.im_adapter.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a background service on every API level: from API 26, where an app in the background may
 * not start one directly, through the ForegroundService trampoline.
 */
public final class ServiceCompat {

    private ServiceCompat() {
    }

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundService.start(context, intent);
        } else {
            context.startService(intent);
        }
    }
}
