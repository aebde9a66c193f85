package com.nd.hy.android.sdp.qa.service.exception;

import retrofit.RetrofitError;

/**
 * A failure of a Q&A request or operation with the message that the user sees; the kind tells a
 * network or conversion failure apart from a refusal by the server.
 */
public class BizException extends RuntimeException {

    private final RetrofitError.Kind kind;

    public BizException(String message) {
        this(RetrofitError.Kind.HTTP, message);
    }

    public BizException(RetrofitError.Kind kind, String message) {
        super(message);
        this.kind = kind;
    }

    public RetrofitError.Kind getKind() {
        return kind;
    }
}
