package com.nd.sdp.transport.core.packet;

/**
 * Turns a received frame into what it means.
 */
public interface PacketDecoder {
    void decode(PacketHeader header, byte[] content) throws Exception;
}
