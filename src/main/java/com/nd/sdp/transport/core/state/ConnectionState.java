package com.nd.sdp.transport.core.state;

/**
 * State of a transport session's connection.
 */
public enum ConnectionState {
    Disconnected,
    Connecting,
    Connected
}
