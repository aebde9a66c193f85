// Stand-in for the sign-in service's account SDK: a failed call, with the service's error code (such as UC/PASSWORD_NOT_CORRECT).
package com.nd.uc.account;

public class NdUcSdkException extends Exception {
    private final String errorCode;

    public NdUcSdkException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
