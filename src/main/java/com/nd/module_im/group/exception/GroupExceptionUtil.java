package com.nd.module_im.group.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import nd.sdp.android.im.group.GroupException;

/**
 * The text to tell of a failed group operation: the group server's message, or the text of the
 * error-display proxy (a service) whose exception class the error is, else the given text.
 */
public final class GroupExceptionUtil {
    private GroupExceptionUtil() {
    }

    public static String getExceptionMessage(Throwable e, int defaultMessageId) {
        Context context = IMGlobalVariable.getContext();
        // Blocking waits and the group SDK wrap the failing exception: each in the chain is asked in turn.
        for (Throwable cause = e; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            String message = cause instanceof GroupException && cause.getCause() == null ? cause.getMessage()
                    : getProxyMessage(context, cause);
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return context.getString(defaultMessageId);
    }

    /** The text of the error-display proxy for the error; null without one. */
    private static String getProxyMessage(Context context, Throwable e) {
        for (IErrorDisplayProxy proxy : AnnotationServiceLoader.load(IErrorDisplayProxy.class)) {
            if (proxy.getSupportExceptionClass() != null && proxy.getSupportExceptionClass().isInstance(e)) {
                return proxy.getDisplayMessage(context, e);
            }
        }
        return null;
    }
}
