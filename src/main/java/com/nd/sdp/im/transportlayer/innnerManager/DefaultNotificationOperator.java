/*
 * Turns each transport event into an action object and passes it to a NotifyServiceConnection,
 * which holds actions until the app's notification service is bound and then runs them against its
 * binder. The connection is created and bound lazily on the first event and kept for every later
 * one. Each action captures the event's arguments in final variables so they survive until it
 * runs. It also sets up the channel for the service's keep-alive notification on Android 8 and
 * later, and can drop actions that are still waiting.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.core.AppUtils;
import com.nd.sdp.im.transportlayer.core.NotifyServiceConnection;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

/**
 * Tells the app (over its notification binder) what happens in the transport; until the binder is
 * connected the notifications wait.
 */
public class DefaultNotificationOperator implements INotificationOperator {
    public static final String CHANNEL_ID = "im_transport";
    /**
     * Null until the first event; after that the same connection serves each later event.
     */
    private NotifyServiceConnection connection;

    /**
     * Synchronized so two threads sending their first events at once create and bind only one
     * connection. If no app context is known yet, null is returned and the caller drops the event.
     */
    private synchronized NotifyServiceConnection connection() {
        if (connection == null) {
            Context context = TransportLayerFactory.getInstance().getAppContext();
            if (context == null) {
                return null;
            }
            connection = new NotifyServiceConnection(context);
            try {
                // An exception from bindService is printed, and the connection is still kept and
                // returned.
                context.bindService(AppUtils.genNotifyServiceIntent(context), connection, Context.BIND_AUTO_CREATE);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return connection;
    }

    private void enqueue(BaseNotificationAction action) {
        NotifyServiceConnection target = connection();
        if (target != null) {
            target.enqueue(action);
        }
    }

    /** The notification channel of the service's keep-alive notification (Android 8 on). */
    public void setupNotificationChannel() {
        Context context = TransportLayerFactory.getInstance().getAppContext();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // IMPORTANCE_MIN keeps the notification quiet; creating a channel whose id already
                // exists only updates it, so calling this again does no harm.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM", NotificationManager.IMPORTANCE_MIN));
            }
        }
    }

    /** Drops the notifications still waiting for the app. */
    public synchronized void clearDelayedNotifications() {
        // Does not create a connection: with none yet, nothing can be waiting to clear.
        if (connection != null) {
            connection.clearDelayedActions();
        }
    }

    @Override
    public void onExceptionHappened(final Exception e) {
        enqueue(new BaseNotificationAction() {
            @Override
            protected void doAction(ICoreLayerNotificationOperator operator) throws RemoteException {
                // The frames are copied when the action runs, not when the event arrives; each
                // frame's class, method, file and line go into the cross-process
                // TStackTraceElement.
                StackTraceElement[] frames = e.getStackTrace();
                TStackTraceElement[] details = new TStackTraceElement[frames.length];
                for (int i = 0; i < frames.length; i++) {
                    details[i] = new TStackTraceElement(frames[i].getClassName(), frames[i].getMethodName(),
                            frames[i].getFileName(), frames[i].getLineNumber());
                }
                operator.onExceptionHappened(String.valueOf(e), details);
            }
        });
    }

    @Override
    public void onNeedRestartIM() {
        enqueue(new BaseNotificationAction() {
            @Override
            protected void doAction(ICoreLayerNotificationOperator operator) throws RemoteException {
                operator.onNeedRestartIM();
            }
        });
    }

    @Override
    public void onConnectionStatusChange(final int status) {
        enqueue(new BaseNotificationAction() {
            @Override
            protected void doAction(ICoreLayerNotificationOperator operator) throws RemoteException {
                operator.onConnectionStatusChanged(status);
            }
        });
    }

    @Override
    public void onDetectBeKilled(final boolean beKilled) {
        enqueue(new BaseNotificationAction() {
            @Override
            protected void doAction(ICoreLayerNotificationOperator operator) throws RemoteException {
                operator.onDetectBeKilled(beKilled);
            }
        });
    }

    /** A message from the IM server for the app. */
    public void onMessageArrived(final SDPArriveMessage message) {
        enqueue(new BaseNotificationAction() {
            @Override
            protected void doAction(ICoreLayerNotificationOperator operator) throws RemoteException {
                operator.onOneMessageArrived(message);
            }
        });
    }
}
