// Stand-in for the data-access failure the app's DAOs throw: wraps the REST client's failure.
package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

public class DaoException extends Exception {
    private final Status status;
    private final ExtraErrorInfo extraErrorInfo;

    public DaoException(ResourceException e) {
        super(e.getMessage(), e);
        this.status = e.getStatus();
        this.extraErrorInfo = e.getExtraErrorInfo();
    }

    public DaoException(int code, String message) {
        super(message);
        this.status = new Status(code, message);
        this.extraErrorInfo = new ExtraErrorInfo(null, message);
    }

    public DaoException(Status status, ExtraErrorInfo extraErrorInfo) {
        super(extraErrorInfo != null ? extraErrorInfo.getMessage() : String.valueOf(status));
        this.status = status;
        this.extraErrorInfo = extraErrorInfo == null ? new ExtraErrorInfo() : extraErrorInfo;
    }

    public Status getStatus() {
        return status;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return extraErrorInfo;
    }
}
