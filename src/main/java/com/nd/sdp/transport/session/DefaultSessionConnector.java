/*
 * Turns a host and port into a socket address and lets the session connect itself, reporting every
 * failure as false.
 */
package com.nd.sdp.transport.session;

import android.content.Context;

import com.nd.sdp.transport.core.session.Session2;
import com.nd.sdp.transport.core.session.SessionConnection;
import com.nd.sdp.transport.core.session.SessionConnector;

import java.net.InetSocketAddress;

/**
 * Connects a session that has its own connection to the host and port.
 */
public class DefaultSessionConnector implements SessionConnector {
    @Override
    public boolean connect(Context context, Session2 session, String host, int port, int timeout) {
        // Only a session that is also a SessionConnection can connect; any other session fails at
        // once.
        if (!(session instanceof SessionConnection)) {
            return false;
        }
        // A null host or a port outside 0 to 65535 makes InetSocketAddress throw; that, like any
        // exception from connect, is printed and returned as false.
        try {
            return ((SessionConnection) session).connect(context, new InetSocketAddress(host, port));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
