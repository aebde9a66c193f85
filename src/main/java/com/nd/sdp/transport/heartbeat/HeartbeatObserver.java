/*
 * Callbacks for a heartbeat that timed out, a heartbeat reply, and a heartbeat request with its
 * packet.
 */
package com.nd.sdp.transport.heartbeat;

import com.nd.sdp.transport.core.packet.HeartbeatPacket;

/**
 * Told about a session's heartbeats.
 */
public interface HeartbeatObserver {
    void onHeartbeatTimeOut();

    void onHeartbeatResponse();

    void onHeartbeatRequest(HeartbeatPacket packet);
}
