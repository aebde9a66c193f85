package com.nd.sdp.transport.core.session;

import com.nd.sdp.transport.core.state.HeartbeatMode;

/**
 * When a connection counts as idle, and what a heartbeat then does.
 */
public interface IdleMonitor {
    HeartbeatMode getHeartbeatMode();

    long getRecvIdleTimeout();

    long getSendIdleTimeout();

    int getConnectTimeout();
}
