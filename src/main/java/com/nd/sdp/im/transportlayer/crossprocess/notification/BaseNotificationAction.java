/*
 * Wraps one call to the app's notification binder as a Runnable: the binder is set first, then
 * run() hands it to the subclass's doAction.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;

/**
 * One thing to tell the app, run once the app's notification binder is known.
 */
public abstract class BaseNotificationAction implements Runnable {
    private ICoreLayerNotificationOperator notificationOperator;

    public void setNotificationOperator(ICoreLayerNotificationOperator operator) {
        notificationOperator = operator;
    }

    protected abstract void doAction(ICoreLayerNotificationOperator operator) throws RemoteException;

    @Override
    public void run() {
        // Without a binder set, run does nothing and the notification is dropped.
        if (notificationOperator == null) {
            return;
        }
        try {
            doAction(notificationOperator);
        } catch (RemoteException e) {
            // A failed binder call is logged and not rethrown, so the thread running the action
            // keeps going.
            TransportLogUtils.UploadLogE("NotificationAction", "app unreachable: " + e.getMessage());
        }
    }
}
