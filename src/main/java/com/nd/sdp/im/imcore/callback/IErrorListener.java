package com.nd.sdp.im.imcore.callback;

/**
 * Told of errors in the IM layers.
 */
public interface IErrorListener {
    void reportError(Exception e);
}
