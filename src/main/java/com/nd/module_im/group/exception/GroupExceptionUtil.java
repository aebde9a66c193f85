package com.nd.module_im.group.exception;

import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;

import nd.sdp.android.im.group.GroupException;

/**
 * The text to tell of a failed group operation: the group server's message, else the given text.
 */
public final class GroupExceptionUtil {
    private GroupExceptionUtil() {
    }

    public static String getExceptionMessage(Throwable e, int defaultMessageId) {
        Throwable cause = e;
        // Blocking waits wrap the operation's exception in a RuntimeException.
        while (cause != null && !(cause instanceof GroupException) && cause.getCause() != null
                && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        if (cause instanceof GroupException && !TextUtils.isEmpty(cause.getMessage())) {
            return cause.getMessage();
        }
        return IMGlobalVariable.getContext().getString(defaultMessageId);
    }
}
