/*
 * Builds an IM protocol packet as a JSON object whose cmd field is set first, sent as a data frame
 * holding the object's UTF-8 text.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketHeader;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A packet of the IM protocol: a JSON command in a data frame.
 */
public class SDPBaseSendPacket extends Packet {
    protected final JSONObject body = new JSONObject();

    public SDPBaseSendPacket(String cmd) {
        put("cmd", cmd);
    }

    public String getCmd() {
        return body.optString("cmd");
    }

    protected final void put(String key, Object value) {
        try {
            // With org.json a null value removes the key and a non-finite number throws; that
            // exception is rethrown unchecked with the key as its message.
            body.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    @Override
    public byte getType() {
        return PacketHeader.TYPE_DATA;
    }

    @Override
    public byte[] getContent() {
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
