/*
 * Static helpers for the app side of the transport. One builds an explicit intent for the notify
 * service inside the caller's own package; the other scans the running services for CoreService.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The app side of the IM transport service.
 */
public final class AppUtils {
    /** The app's service that takes the transport's notifications. */
    public static final String NOTIFY_SERVICE = "com.nd.sdp.im.imcore.connect.NotifyService";

    private AppUtils() {
    }

    public static Intent genNotifyServiceIntent(Context context) {
        // The component pairs the calling app's package name with a fixed class name, so the
        // intent targets only that app's own service.
        return new Intent().setClassName(context.getPackageName(), NOTIFY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static boolean isCoreServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service the system will report; a missing ActivityManager or a
        // null list ends in false.
        List<ActivityManager.RunningServiceInfo> services = manager == null ? null : manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // The match is on the fully qualified class name of CoreService.
                if (CoreService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
