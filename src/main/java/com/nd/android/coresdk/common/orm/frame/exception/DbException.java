package com.nd.android.coresdk.common.orm.frame.exception;

/**
 * A failure of the IM core's database.
 */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
