/*
 * Enum singleton that cancels the notification with id NOTIFICATION_ID through the system
 * NotificationManager.
 */
package com.nd.module_im.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The notifications of new IM messages.
 */
public enum ImNotificationManager {
    INSTANCE;

    public static final int NOTIFICATION_ID = 0x1a0;

    /** Removes the new-message notification. */
    public void cancel() {
        Context context = AppFactory.instance().getApplicationContext();
        // When there is no application context or no notification service, cancel does nothing
        // instead of failing.
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
