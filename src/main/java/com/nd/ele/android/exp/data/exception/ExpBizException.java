package com.nd.ele.android.exp.data.exception;

/**
 * A failure of the exam player's own work, with the message shown to the user.
 */
public class ExpBizException extends RuntimeException {
    public ExpBizException(String message) {
        super(message);
    }
}
