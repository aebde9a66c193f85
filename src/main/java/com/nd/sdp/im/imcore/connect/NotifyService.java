package com.nd.sdp.im.imcore.connect;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's service that the transport service binds to tell the app what happens: its binder is
 * the notification binder.
 */
public class NotifyService extends Service {
    private final NotifyServiceBinder binder = new NotifyServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
