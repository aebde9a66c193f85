/*
 * Static length check for chat input. Null text never counts as too long.
 */
package com.torsavio.chatroom.impl.im.utils;

/**
 * 聊天输入的检查
 */
public final class SmartLiveChatActivityUtil {
    private SmartLiveChatActivityUtil() {
    }

    /**
     * 文字是否超过最大字数
     */
    public static boolean checkTextLengthIsExceed(int max, CharSequence text) {
        // Length counts chars, and it counts as exceeding only when strictly above max.
        return text != null && text.length() > max;
    }
}
