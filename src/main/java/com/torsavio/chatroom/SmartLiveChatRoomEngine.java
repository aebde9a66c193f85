/*
 * Holds process-wide chat-room switches in static fields: an enable flag that starts true, a fixed
 * input limit of 20 characters, and one listener for taps on sender names. notifyClickPersonName
 * forwards a tap only when both the uri and a listener are present, and otherwise drops it
 * quietly.
 */
package com.torsavio.chatroom;

import android.content.Context;
import android.text.TextUtils;

/**
 * 直播聊天室入口：聊天室开关、输入长度限制，以及把用户名的点击告诉宿主
 */
public final class SmartLiveChatRoomEngine {
    /** 聊天输入的最大字数 */
    private static final int MAX_CHAT_INPUT = 20;

    private static boolean sChatRoomEnable = true;
    /**
     * Only one listener is kept: setting another replaces it, and null clears it.
     */
    private static OnClickPersonNameListener sOnClickPersonNameListener;

    private SmartLiveChatRoomEngine() {
    }

    public static boolean isChatRoomEnable() {
        return sChatRoomEnable;
    }

    public static void setChatRoomEnable(boolean enable) {
        sChatRoomEnable = enable;
    }

    public static int getMaxChatInput() {
        return MAX_CHAT_INPUT;
    }

    public static void setOnClickPersonNameListener(OnClickPersonNameListener listener) {
        sOnClickPersonNameListener = listener;
    }

    /**
     * 点击消息中的用户名：uri 为发送者
     */
    public static void notifyClickPersonName(Context context, String uri) {
        if (TextUtils.isEmpty(uri) || sOnClickPersonNameListener == null) {
            return;
        }
        sOnClickPersonNameListener.onClickPersonName(context, uri);
    }

    public interface OnClickPersonNameListener {
        void onClickPersonName(Context context, String uri);
    }
}
