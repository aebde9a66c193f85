/*
 * A checked exception for failed to-do requests that carries a TDLExceptionCode; the constructor
 * accepts a null code without checking.
 */
package com.nd.sdp.android.todosdk.exception;

import com.nd.sdp.android.todosdk.enumConst.TDLExceptionCode;

/**
 * A failed to-do request, with its reason.
 */
public class TodoException extends Exception {

    private final TDLExceptionCode code;

    public TodoException(TDLExceptionCode code, String message) {
        super(message);
        this.code = code;
    }

    public TDLExceptionCode getCode() {
        return code;
    }
}
