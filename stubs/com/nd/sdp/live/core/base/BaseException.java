// Stand-in for the live SDK's failure type that its presenters hand to the screens.
package com.nd.sdp.live.core.base;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
