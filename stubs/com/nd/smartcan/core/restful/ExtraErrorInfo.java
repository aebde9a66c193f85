// Stand-in for the REST client's error body: the server's {"code": ..., "message": ...} answer.
package com.nd.smartcan.core.restful;

public class ExtraErrorInfo {
    private String code;
    private String message;
    private String hostId;
    private String requestId;

    public ExtraErrorInfo() {
    }

    public ExtraErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRequestId() {
        return requestId;
    }
}
