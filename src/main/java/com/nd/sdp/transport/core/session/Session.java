package com.nd.sdp.transport.core.session;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketProcessor;

/**
 * A transport session: sends packets over its connection and watches it for idleness.
 */
public interface Session extends Session2 {
    IdleMonitor getIdleMonitor();

    PacketProcessor getPacketProcessor();

    /** Queues the packet; false (and the session closes) when it can't be sent. */
    boolean send(Packet packet);

    boolean disconnect();

    @Override
    default boolean write(Packet packet) {
        return send(packet);
    }

    @Override
    default void close() {
        disconnect();
    }
}
