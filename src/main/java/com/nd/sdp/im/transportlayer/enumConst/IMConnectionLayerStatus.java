package com.nd.sdp.im.transportlayer.enumConst;

/**
 * State of the IM connection in the transport layer; the value crosses process boundaries.
 */
public enum IMConnectionLayerStatus {
    Disconnected(0),
    Connecting(1),
    Connected(2);

    private final int value;

    IMConnectionLayerStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state with this value; null for unknown values. */
    public static IMConnectionLayerStatus getType(int value) {
        for (IMConnectionLayerStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
