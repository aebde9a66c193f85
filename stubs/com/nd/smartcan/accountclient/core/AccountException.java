// Stand-in for the sign-in service's older client SDK: a failed call, with the service's error code.
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;

public class AccountException extends Exception {
    private final String errorCode;

    public AccountException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ExtraErrorInfo getErrorInfo() {
        return errorCode == null ? null : new ExtraErrorInfo(errorCode, getMessage());
    }
}
