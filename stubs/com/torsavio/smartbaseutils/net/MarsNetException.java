// Stand-in for the base utilities' network failure.
package com.torsavio.smartbaseutils.net;

public class MarsNetException extends Exception {
    public MarsNetException(String message) {
        super(message);
    }

    public MarsNetException(String message, Throwable cause) {
        super(message, cause);
    }
}
