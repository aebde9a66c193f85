/*
 * Fixed limits for a session: heartbeats watch both directions, and each has the same idle limit.
 */
package com.nd.sdp.transport.session;

import com.nd.sdp.transport.core.session.IdleMonitor;
import com.nd.sdp.transport.core.state.HeartbeatMode;

/**
 * Heartbeats once both directions have been quiet for 30 s; connects within 15 s.
 */
class DefaultIdleMonitor implements IdleMonitor {
    /**
     * In milliseconds; both getRecvIdleTimeout and getSendIdleTimeout return it.
     */
    private static final long IDLE_TIMEOUT = 30 * 1000L;
    /**
     * Milliseconds, kept as an int because ConnectionFactory passes it straight to Socket.connect.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;

    @Override
    public HeartbeatMode getHeartbeatMode() {
        return HeartbeatMode.Both;
    }

    @Override
    public long getRecvIdleTimeout() {
        return IDLE_TIMEOUT;
    }

    @Override
    public long getSendIdleTimeout() {
        return IDLE_TIMEOUT;
    }

    @Override
    public int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }
}
