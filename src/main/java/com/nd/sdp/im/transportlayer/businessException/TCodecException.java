package com.nd.sdp.im.transportlayer.businessException;

/**
 * A received frame could not be decoded.
 */
public class TCodecException extends Exception {
    public TCodecException(String message) {
        super(message);
    }
}
