/*
 * Runs on a reader thread and turns the socket's byte stream into packets. Each pass reads a
 * fixed-length header, checks the content length it declares, and reads exactly that many content
 * bytes. It then tells the listener the byte count first and the parsed packet second. The loop
 * ends when the thread is interrupted or an IOException occurs, and only a failure on a thread
 * that was not interrupted reaches onReceiveException.
 */
package com.nd.sdp.transport.session;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketHeader;
import com.nd.sdp.transport.core.packet.PacketProcessor;
import com.nd.sdp.transport.core.session.ConnectionListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads frames from the socket until it ends: each header and content goes to the listener; a
 * broken stream is reported once.
 */
class MessageReader<T extends Packet> implements Runnable {
    private final InputStream input;
    private final ConnectionListener listener;
    /**
     * Upper limit on content size, in megabytes; run turns it into bytes.
     */
    private final int maxContentMegabytes;
    private final PacketProcessor processor;

    MessageReader(InputStream input, ConnectionListener listener, int maxContentMegabytes, PacketProcessor processor) {
        this.input = input;
        this.listener = listener;
        this.maxContentMegabytes = maxContentMegabytes;
        this.processor = processor;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                byte[] headerBytes = readFully(PacketHeader.LENGTH);
                PacketHeader header = PacketHeader.parse(headerBytes);
                // With a limit of 2, the largest accepted length is 2 * 1024 * 1024 = 2097152
                // bytes, so a header declaring 2097153 ends the loop as a read failure.
                if (header.getContentLength() < 0 || header.getContentLength() > maxContentMegabytes * 1024 * 1024) {
                    throw new IOException("bad frame length " + header.getContentLength());
                }
                byte[] content = readFully(header.getContentLength());
                // The count includes the header: 100 content bytes are reported as 100 +
                // PacketHeader.LENGTH.
                listener.onBytesReceived(content, PacketHeader.LENGTH + content.length);
                listener.onPacketReceived(header, content);
            }
        } catch (IOException e) {
            // An interrupted thread leaves the resulting stream error unreported.
            if (!Thread.currentThread().isInterrupted()) {
                listener.onReceiveException();
            }
        }
    }

    /**
     * Loops because InputStream.read may return fewer bytes than requested; a length of 0 returns
     * an empty array without reading.
     */
    private byte[] readFully(int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int n = input.read(bytes, offset, length - offset);
            // The stream ending part-way through, or before a header, surfaces as an EOFException,
            // which run handles like any other IOException.
            if (n < 0) {
                throw new EOFException();
            }
            offset += n;
        }
        return bytes;
    }
}
