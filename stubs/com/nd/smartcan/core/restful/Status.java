// Stand-in for the REST client's status: an HTTP status code, or one of the client's own codes for
// failures before an answer arrives.
package com.nd.smartcan.core.restful;

public class Status {
    public static final Status CONNECTOR_ERROR_UNKNOWN = new Status(1000, "unknown connector error");
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED = new Status(1001, "connection failed");
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT = new Status(1002, "connection timed out");
    public static final Status CUSTOMIZE_CANCLE_BY_INTERCEPTOR = new Status(1003, "cancelled by an interceptor");

    private final int code;
    private final String description;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return code + (description == null ? "" : " " + description);
    }
}
