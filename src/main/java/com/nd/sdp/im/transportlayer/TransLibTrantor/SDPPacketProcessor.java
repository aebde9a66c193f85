/*
 * Handles the IM protocol on top of the transport. It builds heartbeat request and ack packets,
 * and decodes each received body as UTF-8 JSON. A body whose cmd is auth_ack reports login success
 * or failure to the transport operator, and kick_off reports a kick-off. Any other body, including
 * one with no cmd, goes as raw text to the packet observer from TransportLayerInnerFactory.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.transport.core.packet.HeartbeatPacket;
import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketHeader;
import com.nd.sdp.transport.core.packet.PacketProcessor;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The IM protocol over the transport: the login answer (result 0 is success) and being kicked off
 * go to the transport; every other message goes up to the packet observer.
 */
class SDPPacketProcessor implements PacketProcessor {
    static final String CMD_AUTH_ACK = "auth_ack";
    static final String CMD_KICK_OFF = "kick_off";

    private final ITransportOperator operator;

    SDPPacketProcessor(ITransportOperator operator) {
        this.operator = operator;
    }

    @Override
    public Packet generateHeartbeatRequestPacket() {
        return new HeartbeatPacket(true);
    }

    @Override
    public Packet generatrHeartbeatAckPacket() {
        return new HeartbeatPacket(false);
    }

    @Override
    public void onDataReceived(PacketHeader header, byte[] content) throws Exception {
        String text = new String(content, StandardCharsets.UTF_8);
        // A body that is not valid JSON makes the constructor throw JSONException, which leaves
        // this method through its throws clause.
        JSONObject json = new JSONObject(text);
        String cmd = json.optString("cmd");
        if (CMD_AUTH_ACK.equals(cmd)) {
            // A missing or non-numeric result defaults to -1, so only an explicit 0 counts as
            // success; result 3 and a missing result both lead to onLoginFailed.
            if (json.optInt("result", -1) == 0) {
                operator.onLoginSuccess();
            } else {
                operator.onLoginFailed();
            }
        } else if (CMD_KICK_OFF.equals(cmd)) {
            operator.onKickOffByServer();
        } else {
            // The received text is forwarded rather than the parsed object.
            TransportLayerInnerFactory.getInstance().getPacketTransportObserver().onPacketReceived(text);
        }
    }
}
