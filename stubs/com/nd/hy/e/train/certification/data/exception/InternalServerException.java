// Stand-in for the training data library's server error: the error code and message the gateway answered.
package com.nd.hy.e.train.certification.data.exception;

public class InternalServerException extends RuntimeException {
    private final String code;

    public InternalServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
