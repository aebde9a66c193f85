/*
 * Relays a start request for another service through a short-lived foreground service on Android
 * 8.0 (API 26) and above. start packs the target intent's action, component and data into extras
 * next to its own extras, then launches this service with startForegroundService. onCreate posts a
 * notification on a silent channel and enters the foreground. onStartCommand rebuilds the target
 * intent from those extras, starts it with startService and stops itself. The two static
 * converters mirror each other over the three reserved keys, so both must keep using the same key
 * constants.
 */
package com.nd.sdp.android.im_adapter.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.nd.sdp.android.im_adapter.util.NotificationUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

public class ForegroundService extends Service {

    /**
     * Reserved extra keys that carry the target intent's action, component and data; an extra of
     * the target intent stored under one of these names is replaced when packed.
     */
    private static final String KEY_ACTION = "serviceAction";
    private static final String KEY_COMPONENT = "serviceComponent";
    private static final String KEY_DATA = "serviceData";

    public ForegroundService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        try {
            String channelId = NotificationUtils.getForegroundChannel(this);
            NotificationUtils.createDefaultChannel(channelId, this);
            Notification notification = new Notification.Builder(this, channelId).build();
            // The notification id comes from the channel id, so it is the same on every start;
            // startForeground must follow startForegroundService promptly, and calling it here
            // meets that before any relay runs.
            startForeground(Math.abs(channelId.hashCode()), notification);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the service continues to onStartCommand even
            // if it never entered the foreground.
            e.printStackTrace();
            Logger.w(ForegroundService.class, "onCreate fail msg=" + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, skips the relay and goes straight to stopping.
        if (intent != null && intent.getExtras() != null) {
            try {
                Intent newIntent = getIntentFromExtras(intent.getExtras());
                startService(newIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(ForegroundService.class, "onStartCommand fail msg=" + e.getMessage());
            }
        }
        // Runs on every path, success or failure, so the service lives for one relay only;
        // START_NOT_STICKY keeps the system from recreating it after it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    @TargetApi(26)
    static void start(Context context, Intent nextService) {
        // Below API 26 this does nothing, so the target service is not started by this method at
        // all.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(context, ForegroundService.class);
            intent.putExtras(getExtrasFromIntent(nextService));
            context.startForegroundService(intent);
        }
    }

    private static Intent getIntentFromExtras(Bundle extras) {
        Intent resultIntent = new Intent();
        // Copies all extras, including the three reserved entries, so the target service also sees
        // those keys.
        resultIntent.putExtras(extras);

        String action = extras.getString(KEY_ACTION);
        if (!TextUtils.isEmpty(action)) {
            resultIntent.setAction(action);
        }
        ComponentName component = extras.getParcelable(KEY_COMPONENT);
        if (component != null) {
            resultIntent.setComponent(component);
        }
        Uri data = extras.getParcelable(KEY_DATA);
        if (data != null) {
            resultIntent.setData(data);
        }
        return resultIntent;
    }

    private static Bundle getExtrasFromIntent(Intent intent) {
        Bundle resultExtras = new Bundle();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        ComponentName component = intent.getComponent();
        Uri data = intent.getData();

        if (extras != null) {
            resultExtras.putAll(extras);
        }
        if (!TextUtils.isEmpty(action)) {
            resultExtras.putString(KEY_ACTION, action);
        }
        if (component != null) {
            resultExtras.putParcelable(KEY_COMPONENT, component);
        }
        if (data != null) {
            resultExtras.putParcelable(KEY_DATA, data);
        }
        return resultExtras;
    }
}
