// Stand-in for the REST layer's server error body: code and message.
package com.nd.smartcan.core.restful;

public class ExtraErrorInfo {
    private final String code;
    private final String message;

    public ExtraErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
