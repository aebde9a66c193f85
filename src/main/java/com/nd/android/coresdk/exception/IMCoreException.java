package com.nd.android.coresdk.exception;

/**
 * A failure inside the IM core SDK, such as a cache directory that cannot be created.
 */
public class IMCoreException extends Exception {
    public IMCoreException(String message) {
        super(message);
    }
}
