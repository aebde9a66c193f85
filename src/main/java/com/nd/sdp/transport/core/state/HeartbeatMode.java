package com.nd.sdp.transport.core.state;

/**
 * Which idle direction triggers a heartbeat: none, receiving (time out), sending, or both.
 */
public enum HeartbeatMode {
    None,
    Recv,
    Send,
    Both
}
