package com.nd.sdp.im.transportlayer.businessException;

/**
 * The connection to the IM server could not be made.
 */
public class TConnException extends Exception {
    public TConnException(String message) {
        super(message);
    }
}
