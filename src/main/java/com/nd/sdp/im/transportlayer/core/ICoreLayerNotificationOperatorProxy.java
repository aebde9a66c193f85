package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

/**
 * Runs notifications to the app, holding them until the app's binder is connected.
 */
public interface ICoreLayerNotificationOperatorProxy {
    void enqueue(BaseNotificationAction action);

    void clearDelayedActions();
}
