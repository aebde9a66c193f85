// Stand-in for the data layer's failure: HTTP status and the server's error body.
package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;

public class DaoException extends Exception {
    private final int status;
    private final ExtraErrorInfo extraErrorInfo;

    public DaoException(int status, String message) {
        super(message);
        this.status = status;
        extraErrorInfo = null;
    }

    public int getStatus() {
        return status;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return extraErrorInfo;
    }
}
