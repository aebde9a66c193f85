/*
 * Holds, in one eagerly built instance, the login provider, the packet observer and the scheduled
 * executor the transport layer shares; the first two can be replaced at any time and are volatile
 * so every thread sees the latest. The default observer logs failed sends and turns each received
 * JSON message into an SDPArriveMessage for the app, but only while the notification operator is a
 * DefaultNotificationOperator. The executor is created on first use and again whenever the
 * previous one has been shut down.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The inner parts of the transport layer: who logs in, who is told about packets, and the
 * executor that checks packets for time-outs. By default received messages (without a command, or
 * the msg command) go on to the app.
 */
public final class TransportLayerInnerFactory {
    private static final TransportLayerInnerFactory INSTANCE = new TransportLayerInnerFactory();
    private static final String TAG = "TransportLayerInner";
    private static final String CMD_MESSAGE = "msg";

    private volatile ScheduledExecutorService checkExecutor;
    private volatile ILoginInfoProvider loginInfoProvider = new LoginInfoProvider();
    private volatile IPacketTransportObserver packetTransportObserver = new IPacketTransportObserver() {
        @Override
        public void onPacketSendFinish(SDPBaseSendPacket packet) {
        }

        @Override
        public void onPacketSendFailed(SDPBaseSendPacket packet) {
            TransportLogUtils.UploadLogW(TAG, "send failed: " + packet.getCmd());
        }

        @Override
        public void onPacketReceived(String content) {
            INotificationOperator operator = TransportLayerFactory.getInstance().getNotificationOperator();
            // Any other operator type receives nothing through this path.
            if (operator instanceof DefaultNotificationOperator) {
                try {
                    // Missing fields become empty strings or 0 through the opt getters instead of
                    // throwing; only text that is not a JSON object reaches the catch.
                    JSONObject json = new JSONObject(content);
                    // optString gives an empty string when cmd is missing, so {"cmd":"msg",...}
                    // and a body without cmd both go on, while {"cmd":"logout"} stops here.
                    String cmd = json.optString("cmd");
                    if (!cmd.isEmpty() && !CMD_MESSAGE.equals(cmd)) {
                        // a protocol answer (logout, receipts...), not a message
                        return;
                    }
                    ((DefaultNotificationOperator) operator).onMessageArrived(new SDPArriveMessage(
                            json.optString("conv_id"), json.optLong("msg_id"), json.optString("sender"),
                            json.optString("content_type"), json.optString("content"), json.optLong("time")));
                } catch (JSONException e) {
                    TransportLogUtils.UploadLogW(TAG, "not a message: " + content);
                }
            }
        }

        @Override
        public void onTransportEstablished() {
        }

        @Override
        public void onLoginException() {
        }

        @Override
        public void onLoginOvertime() {
        }

        @Override
        public void onTransportClosedUnexpectly() {
        }

        @Override
        public void onTransportNormalShutdown() {
        }
    };

    private TransportLayerInnerFactory() {
    }

    public static TransportLayerInnerFactory getInstance() {
        return INSTANCE;
    }

    public ILoginInfoProvider getLoginInfoProvider() {
        return loginInfoProvider;
    }

    public void setLoginInfoProvider(ILoginInfoProvider provider) {
        loginInfoProvider = provider;
    }

    public IPacketTransportObserver getPacketTransportObserver() {
        return packetTransportObserver;
    }

    public void setPacketTransportObserver(IPacketTransportObserver observer) {
        packetTransportObserver = observer;
    }

    /**
     * Synchronized so two callers cannot each build an executor; its single thread runs the
     * time-out checks one after another.
     */
    public synchronized ScheduledExecutorService getCheckPacketOvertTimeExecutor() {
        if (checkExecutor == null || checkExecutor.isShutdown()) {
            checkExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return checkExecutor;
    }
}
