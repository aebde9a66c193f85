package com.nd.hy.android.ele.exam.data.exception;

/**
 * An error the exam service answered with: its code and message.
 */
public class InternalServerException extends RuntimeException {
    private final String mCode;

    public InternalServerException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
