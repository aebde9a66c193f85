// Stand-in for the REST layer's request failure: HTTP status and the server's error body.
package com.nd.smartcan.core.restful;

public class ResourceException extends Exception {
    private final int status;
    private final ExtraErrorInfo extraErrorInfo;

    public ResourceException(int status, String code, String message) {
        super(message);
        this.status = status;
        extraErrorInfo = code == null ? null : new ExtraErrorInfo(code, message);
    }

    public int getStatus() {
        return status;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return extraErrorInfo;
    }

    public ExtraErrorInfo getErrorInfo() {
        return extraErrorInfo;
    }
}
