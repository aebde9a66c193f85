package com.nd.module_im.im.util;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Conversation helpers.
 */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    /** The conversation the SDK holds; null when it holds none with this id. */
    public static IConversation getConversationFromCache(String conversationId) {
        return conversationId == null ? null : _IMManager.instance.getConversation(conversationId);
    }
}
