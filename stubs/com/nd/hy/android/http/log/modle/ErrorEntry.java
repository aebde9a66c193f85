// Stand-in for the e-learning HTTP library's server error body: {"code": ..., "message": ...}.
package com.nd.hy.android.http.log.modle;

public class ErrorEntry {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
