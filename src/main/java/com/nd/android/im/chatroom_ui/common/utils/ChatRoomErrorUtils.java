package com.nd.android.im.chatroom_ui.common.utils;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Reads chat-room service failures.
 */
public final class ChatRoomErrorUtils {
    private static final int FORBIDDEN = 403;

    private ChatRoomErrorUtils() {
    }

    /** Whether the service refused because the user may not do this (HTTP 403), at any depth. */
    public static boolean isNoPermissionError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof ResourceException && ((ResourceException) t).getStatus().getCode() == FORBIDDEN) {
                return true;
            }
            if (t instanceof DaoException && ((DaoException) t).getStatus().getCode() == FORBIDDEN) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
