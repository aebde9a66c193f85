// Stand-in for the REST client's failure: the status and the server's error body.
package com.nd.smartcan.core.restful;

public class ResourceException extends Exception {
    private final Status status;
    private final ExtraErrorInfo extraErrorInfo;

    public ResourceException(Status status) {
        this(status, null, null);
    }

    public ResourceException(Status status, ExtraErrorInfo extraErrorInfo) {
        this(status, extraErrorInfo, null);
    }

    public ResourceException(Status status, ExtraErrorInfo extraErrorInfo, Throwable cause) {
        super(extraErrorInfo != null && extraErrorInfo.getMessage() != null ? extraErrorInfo.getMessage()
                : String.valueOf(status), cause);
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
