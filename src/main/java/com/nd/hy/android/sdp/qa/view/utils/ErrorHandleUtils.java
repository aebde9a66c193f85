package com.nd.hy.android.sdp.qa.view.utils;

import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;

/**
 * Tells the service's error codes apart.
 */
public final class ErrorHandleUtils {

    private ErrorHandleUtils() {
    }

    /** Whether the error says the thing asked for does not exist (any code ending in NOT_FOUND). */
    public static boolean isNotFoundError(ErrorEntry errorEntry) {
        return errorEntry != null && errorEntry.getCode() != null && errorEntry.getCode().endsWith("NOT_FOUND");
    }
}
