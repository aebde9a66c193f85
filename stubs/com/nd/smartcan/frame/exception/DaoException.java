// Stand-in for the frame SDK's data-access error (an HTTP or storage failure), with the HTTP status where there is one.
package com.nd.smartcan.frame.exception;

public class DaoException extends RuntimeException {
    private int status;

    public DaoException(String message) {
        super(message);
    }

    public DaoException(int status, String message) {
        super(message);
        this.status = status;
    }

    public DaoException(Throwable cause) {
        super(cause);
    }

    public int getStatus() {
        return status;
    }
}
