package com.nd.sdp.transport.heartbeat;

import com.nd.sdp.transport.core.packet.HeartbeatPacket;
import com.nd.sdp.transport.core.packet.Packet;

/**
 * Keeps a session's heartbeat: told what arrives and what is sent, checked once a second.
 */
public interface HeartbeatTask {
    void onHeartbeatReceived(HeartbeatPacket packet);

    /** An acknowledgement arrived: pending heartbeats are answered. */
    void reset(Object obj);

    void checkHeartbeat();

    void markReceived();

    void addPending(Packet packet);
}
