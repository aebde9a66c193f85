// Stand-in for the data-access exception of the smartcan frame: thrown when a REST or cache
// request fails.
package com.nd.smartcan.frame.exception;

public class DaoException extends Exception {

    public DaoException(String message) {
        super(message);
    }

    public DaoException(String message, Throwable cause) {
        super(message, cause);
    }
}
