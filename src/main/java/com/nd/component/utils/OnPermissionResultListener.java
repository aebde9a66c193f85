package com.nd.component.utils;

/**
 * The answer to a runtime permission request.
 */
public interface OnPermissionResultListener {
    void onSuccess();

    void onFail();
}
