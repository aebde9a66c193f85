package com.nd.sdp.transport.core.packet;

/**
 * A frame to send: its type and content. A packet waiting for an answer is over time once
 * its time-out has passed since it was written.
 */
public abstract class Packet {
    public static final long DEFAULT_TIMEOUT = 30 * 1000L;

    private long writeTime;
    private long timeout = DEFAULT_TIMEOUT;

    public abstract byte getType();

    public abstract byte[] getContent();

    /** The whole frame: header, then content. */
    public byte[] toBytes() {
        byte[] content = getContent() == null ? new byte[0] : getContent();
        byte[] header = new PacketHeader(content.length, getType()).toBytes();
        byte[] frame = new byte[header.length + content.length];
        System.arraycopy(header, 0, frame, 0, header.length);
        System.arraycopy(content, 0, frame, header.length, content.length);
        return frame;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public boolean isOverTime() {
        return writeTime > 0 && System.currentTimeMillis() - writeTime > timeout;
    }
}
