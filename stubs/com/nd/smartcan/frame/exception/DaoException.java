// Stand-in for the maker's data-access exception: a failed server or cache request.
package com.nd.smartcan.frame.exception;

public class DaoException extends Exception {

    public DaoException(String message) {
        super(message);
    }

    public DaoException(String message, Throwable cause) {
        super(message, cause);
    }
}
