package com.nd.hy.elearnig.certificate.sdk.request.exception;

import retrofit.RetrofitError;

/**
 * A failed certificate request: the server's message and the kind of failure (network, HTTP ...).
 */
public class BizException extends RuntimeException {

    private final RetrofitError.Kind mErrorKind;

    public BizException(String message, RetrofitError.Kind errorKind) {
        super(message);
        mErrorKind = errorKind;
    }

    public RetrofitError.Kind getErrorKind() {
        return mErrorKind;
    }
}
