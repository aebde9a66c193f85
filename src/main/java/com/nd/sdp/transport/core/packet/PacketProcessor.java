package com.nd.sdp.transport.core.packet;

/**
 * The protocol above the transport: makes its heartbeat packets and handles the data frames that
 * arrive.
 */
public interface PacketProcessor {
    Packet generateHeartbeatRequestPacket();

    Packet generatrHeartbeatAckPacket();

    void onDataReceived(PacketHeader header, byte[] content) throws Exception;
}
