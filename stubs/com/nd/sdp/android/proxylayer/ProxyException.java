// Stand-in for the SDK proxy layer's checked failure: wraps what went wrong underneath (often a
// REST ResourceException) as its cause.
package com.nd.sdp.android.proxylayer;

public class ProxyException extends Exception {
    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(Throwable cause) {
        super(cause);
    }

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
