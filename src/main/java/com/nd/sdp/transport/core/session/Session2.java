package com.nd.sdp.transport.core.session;

import com.nd.sdp.transport.core.packet.Packet;

/**
 * A session as the layer above sees it: write packets, close it.
 */
public interface Session2 {
    long getSessionId();

    boolean write(Packet packet);

    void close();
}
