package com.nd.sdp.transport.core.session;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketHeader;

/**
 * What the reader and writer of a connection report, and where the writer takes packets from.
 */
public interface ConnectionListener {
    void onReceiveException();

    void onPacketReceived(PacketHeader packetHeader, byte[] content);

    void onBytesReceived(byte[] content, int bytesRecvd);

    /** The next packet to write; blocks until there is one. */
    Packet takeSendPacket();

    void onPacketSent(Packet packet);

    void onWriteException(Packet packet);
}
