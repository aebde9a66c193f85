package com.nd.sdp.uc.nduc.interceptor;

/**
 * Why a chain was stopped: the user left a step, or a step failed (with the service's error code).
 */
public class InterruptedException extends Exception {
    private String mErrorCode;

    public InterruptedException() {
        super();
    }

    public InterruptedException(String msg) {
        super(msg);
    }

    public InterruptedException(Throwable cause) {
        super(cause);
    }

    public InterruptedException(String errorCode, String msg, Throwable cause) {
        super(msg, cause);
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }
}
