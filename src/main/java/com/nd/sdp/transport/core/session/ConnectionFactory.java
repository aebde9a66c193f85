package com.nd.sdp.transport.core.session;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens the sockets of sessions.
 */
public final class ConnectionFactory {
    private static final ConnectionFactory INSTANCE = new ConnectionFactory();

    private ConnectionFactory() {
    }

    public static ConnectionFactory getInstance() {
        return INSTANCE;
    }

    /** A socket connected to the address within the monitor's connect time-out. */
    public Socket createSocket(Context context, IdleMonitor idleMonitor, InetSocketAddress address) throws IOException {
        Socket socket = new Socket();
        socket.setTcpNoDelay(true);
        socket.setKeepAlive(true);
        socket.connect(address, idleMonitor.getConnectTimeout());
        return socket;
    }
}
