/*
 * Declares what a session's connection must offer: connecting to an address, disconnecting,
 * queueing packets for sending, and a text description.
 */
package com.nd.sdp.transport.core.session;

import android.content.Context;

import com.nd.sdp.transport.core.packet.Packet;

import java.net.InetSocketAddress;

/**
 * The connection of a session.
 */
public interface SessionConnection {
    boolean connect(Context context, InetSocketAddress address);

    boolean disconnect();

    boolean enqueue(Packet packet);

    String getSessionInfo();
}
