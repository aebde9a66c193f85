package com.nd.module_im.common.utils;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens IM screens through the IM component's pages.
 */
public final class ActivityUtil {
    private static final String CHAT_PAGE = "cmp://com.nd.social.im/chat";

    private ActivityUtil() {
    }

    /** Opens the chat with a contact or group (its id), named and with a last message if given. */
    public static void goChatActivity(Context context, String contactId, String name, String message, boolean isGroup) {
        AppFactory.instance().goPage(context, CHAT_PAGE + "?contactId=" + contactId + "&isGroup=" + isGroup
                + (name == null || name.isEmpty() ? "" : "&name=" + Uri.encode(name))
                + (message == null || message.isEmpty() ? "" : "&message=" + Uri.encode(message)));
    }
}
