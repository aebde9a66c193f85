/*
 * Static holder shared across the plugin. Every access locks the class, so a value written on one
 * thread is seen by reads on any other.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.chat;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * The chat screen that is open, and whether it is what the user sees.
 */
public final class ChatContextHolder {
    private static IChatContext chatContext;
    private static boolean isChatView;

    private ChatContextHolder() {
    }

    public static synchronized IChatContext getChatContext() {
        return chatContext;
    }

    public static synchronized void setChatContext(IChatContext context) {
        chatContext = context;
    }

    public static synchronized boolean isChatView() {
        return isChatView;
    }

    public static synchronized void setIsChatView(boolean chatView) {
        isChatView = chatView;
    }

    /**
     * Clears both values under one lock, so no reader sees a cleared context while the view flag
     * is still set.
     */
    public static synchronized void release() {
        chatContext = null;
        isChatView = false;
    }
}
