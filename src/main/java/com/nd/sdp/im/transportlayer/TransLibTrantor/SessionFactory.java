/*
 * One shared factory that creates a new TransportSession on every newSession call, wiring in the
 * caller's listener and packet processor; it keeps no state of its own.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.transport.core.packet.PacketProcessor;
import com.nd.sdp.transport.core.session.Session2;
import com.nd.sdp.transport.core.session.SessionListener;
import com.nd.sdp.transport.session.TransportSession;

/**
 * Makes the transport sessions of the IM connection.
 */
final class SessionFactory {
    private static final SessionFactory INSTANCE = new SessionFactory();

    private SessionFactory() {
    }

    static SessionFactory getInstance() {
        return INSTANCE;
    }

    Session2 newSession(SessionListener listener, PacketProcessor processor) {
        return new TransportSession(listener, processor);
    }
}
