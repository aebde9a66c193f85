/*
 * Unchecked wrapper that marks a failure to reach the server and keeps the original cause.
 */
package com.nd.ele.android.note.exception;

/**
 * 连不上服务器。
 */
public class NetworkException extends RuntimeException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
