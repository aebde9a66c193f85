package com.nd.sdp.transport.core.packet;

/**
 * A heartbeat: a request asks the other side to answer with an acknowledgement.
 */
public class HeartbeatPacket extends Packet {
    private final boolean request;

    public HeartbeatPacket(boolean request) {
        this.request = request;
    }

    public boolean isRequest() {
        return request;
    }

    @Override
    public byte getType() {
        return request ? PacketHeader.TYPE_HEARTBEAT_REQUEST : PacketHeader.TYPE_HEARTBEAT_ACK;
    }

    @Override
    public byte[] getContent() {
        return new byte[0];
    }
}
