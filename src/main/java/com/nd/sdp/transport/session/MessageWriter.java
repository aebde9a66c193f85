package com.nd.sdp.transport.session;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.session.ConnectionListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the packets the listener hands out, one after the other, until the stream breaks or the
 * thread is stopped.
 */
class MessageWriter implements Runnable {
    private final OutputStream output;
    private final ConnectionListener listener;

    MessageWriter(OutputStream output, ConnectionListener listener) {
        this.output = output;
        this.listener = listener;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            Packet packet;
            try {
                packet = listener.takeSendPacket();
            } catch (Exception e) {
                return; // the interrupt of a closing session, rethrown unchecked
            }
            if (packet == null) {
                return;
            }
            try {
                packet.setWriteTime(System.currentTimeMillis());
                output.write(packet.toBytes());
                output.flush();
                listener.onPacketSent(packet);
            } catch (IOException e) {
                listener.onWriteException(packet);
                return;
            }
        }
    }
}
