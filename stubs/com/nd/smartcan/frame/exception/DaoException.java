// Stand-in for the frame's DAO exception: a failed REST or database call, with the HTTP status when known.
package com.nd.smartcan.frame.exception;

public class DaoException extends Exception {
    private int code;

    public DaoException(String message) {
        super(message);
    }

    public DaoException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DaoException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }
}
