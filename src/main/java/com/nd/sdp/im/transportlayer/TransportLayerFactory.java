/*
 * Process-wide holder of the transport layer's shared objects, reached through the single
 * INSTANCE. The config manager and observer list exist from construction. The transport manager
 * and message operator are created lazily under the factory's lock on first get. The message and
 * notification operators can be replaced through setters. MessageTransportOperator reaches the
 * connection back through getTransportManager on each send.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.TransLibTrantor.TrantorTransportLayerManager;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The parts of the transport layer: the application context, the settings, the connection-state
 * observers, the connection and the protocol sender, and where it reports to (the app, by default).
 */
public final class TransportLayerFactory {
    public static final TransportLayerFactory INSTANCE = new TransportLayerFactory();

    /**
     * Copy-on-write, so observers can be added or removed while another thread iterates the list
     * to notify them, without a ConcurrentModificationException.
     */
    private final List<IIMConnectionStatusObserver> connObserverList = new CopyOnWriteArrayList<>();
    private final TransportConfigManager transportConfigManager = new TransportConfigManager();
    private IMessageTransportOperator messageTransportOperator;
    private Context appContext;
    private INotificationOperator notificationOperator = new DefaultNotificationOperator();
    private ITransportLayerManager transportManager;

    private TransportLayerFactory() {
    }

    public static TransportLayerFactory getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Keeps the application context rather than the one passed in, so a shorter-lived context
        // is not held by this process-wide object; null clears it.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public List<IIMConnectionStatusObserver> getConnObserverList() {
        return connObserverList;
    }

    public TransportConfigManager getTransportConfigManager() {
        return transportConfigManager;
    }

    /** The connection to the IM server, made on first use. */
    public synchronized ITransportLayerManager getTransportManager() {
        // Synchronized, so concurrent first calls still create exactly one
        // TrantorTransportLayerManager.
        if (transportManager == null) {
            transportManager = new TrantorTransportLayerManager();
        }
        return transportManager;
    }

    /** The IM protocol's sender over the connection. */
    public synchronized IMessageTransportOperator getMessageTransportOperator() {
        if (messageTransportOperator == null) {
            messageTransportOperator = new MessageTransportOperator();
        }
        return messageTransportOperator;
    }

    /**
     * Once set, this operator is what getMessageTransportOperator returns. Setting null makes the
     * next get create a default MessageTransportOperator again.
     */
    public void setMessageTransportOperator(IMessageTransportOperator operator) {
        messageTransportOperator = operator;
    }

    public INotificationOperator getNotificationOperator() {
        return notificationOperator;
    }

    public void setNotificationOperator(INotificationOperator operator) {
        // A null operator is ignored, so getNotificationOperator never returns null, starting from
        // the default set at construction.
        if (operator != null) {
            notificationOperator = operator;
        }
    }
}
