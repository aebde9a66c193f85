package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The parts of the transport layer: the application context, the settings, the connection-state
 * observers and where it reports to. Until a notification operator is set, reports are logged.
 */
public final class TransportLayerFactory {
    public static final TransportLayerFactory INSTANCE = new TransportLayerFactory();
    private static final String TAG = "TransportLayerFactory";

    private final List<IIMConnectionStatusObserver> connObserverList = new CopyOnWriteArrayList<>();
    private final TransportConfigManager transportConfigManager = new TransportConfigManager();
    private IMessageTransportOperator messageTransportOperator;
    private Context appContext;
    private INotificationOperator notificationOperator = new INotificationOperator() {
        @Override
        public void onExceptionHappened(Exception e) {
            TransportLogUtils.UploadLogE(TAG, "exception: " + e);
        }

        @Override
        public void onNeedRestartIM() {
            TransportLogUtils.UploadLogW(TAG, "restart needed");
        }

        @Override
        public void onConnectionStatusChange(int status) {
            TransportLogUtils.UploadLogI(TAG, "connection status " + status);
        }
    };

    private TransportLayerFactory() {
    }

    public static TransportLayerFactory getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public List<IIMConnectionStatusObserver> getConnObserverList() {
        return connObserverList;
    }

    public TransportConfigManager getTransportConfigManager() {
        return transportConfigManager;
    }

    /** The IM protocol's sender; null until the IM core sets one. */
    public IMessageTransportOperator getMessageTransportOperator() {
        return messageTransportOperator;
    }

    public void setMessageTransportOperator(IMessageTransportOperator operator) {
        messageTransportOperator = operator;
    }

    public INotificationOperator getNotificationOperator() {
        return notificationOperator;
    }

    public void setNotificationOperator(INotificationOperator operator) {
        if (operator != null) {
            notificationOperator = operator;
        }
    }
}
