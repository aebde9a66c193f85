package com.nd.sdp.transport.core.session;

import android.content.Context;

/**
 * Connects a session to a server.
 */
public interface SessionConnector {
    boolean connect(Context context, Session2 session, String host, int port, int timeout);
}
