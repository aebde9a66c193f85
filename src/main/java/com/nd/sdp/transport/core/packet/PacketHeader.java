package com.nd.sdp.transport.core.packet;

/**
 * Header of a frame on the wire: the content's length (4 bytes, big-endian) and the frame type
 * (1 byte).
 */
public class PacketHeader {
    public static final int LENGTH = 5;
    public static final byte TYPE_HEARTBEAT_REQUEST = 1;
    public static final byte TYPE_HEARTBEAT_ACK = 2;
    public static final byte TYPE_DATA = 3;

    private final int contentLength;
    private final byte type;

    public PacketHeader(int contentLength, byte type) {
        this.contentLength = contentLength;
        this.type = type;
    }

    /** Reads a header from its five bytes. */
    public static PacketHeader parse(byte[] bytes) {
        int length = ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        return new PacketHeader(length, bytes[4]);
    }

    public byte[] toBytes() {
        return new byte[]{(byte) (contentLength >>> 24), (byte) (contentLength >>> 16),
                (byte) (contentLength >>> 8), (byte) contentLength, type};
    }

    public int getContentLength() {
        return contentLength;
    }

    public byte getType() {
        return type;
    }
}
