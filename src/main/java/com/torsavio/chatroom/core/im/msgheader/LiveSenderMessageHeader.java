/*
 * Immutable holder for a sender header string, kept and returned exactly as given, null included.
 */
package com.torsavio.chatroom.core.im.msgheader;

/**
 * 直播消息头：发送者信息（user_id、nick_name、real_name 的 json）
 */
public class LiveSenderMessageHeader {
    private final String headerString;

    public LiveSenderMessageHeader(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
