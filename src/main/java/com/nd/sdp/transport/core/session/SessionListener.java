package com.nd.sdp.transport.core.session;

import com.nd.sdp.transport.core.packet.Packet;

/**
 * The layer above a session: told about its packets, heartbeats and closing.
 */
public interface SessionListener {
    void onSessionClosed(long sessionId);

    void onSendPacketSuccess(Session2 session, Packet packet);

    void onSendPacketFailed(Session2 session, Packet packet);

    void onHeartBeatTimeOut(Session2 session);

    void onHeartBeatRequest(Session2 session);

    void onHeartBeatResponse(Session2 session);
}
