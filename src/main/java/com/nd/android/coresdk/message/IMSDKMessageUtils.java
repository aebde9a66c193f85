/*
 * Converts server history messages into core IMMessage objects: it parses the numeric id and time,
 * copies the conversation, sender and group type, and separates an optional content-type header
 * from the body.
 */
package com.nd.android.coresdk.message;

import android.text.TextUtils;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.HistoryMsg;

/**
 * 核心层消息的工具
 */
public final class IMSDKMessageUtils {
    private static final String TEXT_CONTENT_TYPE = "text/plain";
    private static final String HEADER_CONTENT_TYPE = "Content-Type:";

    private IMSDKMessageUtils() {
    }

    /**
     * 把服务端的历史消息转成核心层消息；内容可带 "Content-Type:" 头（空行后为正文），没有时为文本。
     * 消息 id 或时间不是数字时返回 null
     *
     * @param conversationId  会话 id
     * @param entityGroupType 会话类型
     */
    public static IMMessage translateHistoryMsg(HistoryMsg historyMsg, String conversationId, int entityGroupType) {
        // Any other null field, such as the sender, is copied through as it is.
        if (historyMsg == null || historyMsg.getContent() == null) {
            return null;
        }
        IMMessage message = new IMMessage();
        try {
            // An empty id or time becomes 0 instead of failing the parse.
            message.setMsgId(TextUtils.isEmpty(historyMsg.getMsgId()) ? 0L : Long.parseLong(historyMsg.getMsgId()));
            message.setTime(TextUtils.isEmpty(historyMsg.getTime()) ? 0L : Long.parseLong(historyMsg.getTime()));
        } catch (NumberFormatException e) {
            return null;
        }
        message.setConversationId(conversationId);
        message.setSender(historyMsg.getSender());
        message.setEntityGroupType(entityGroupType);
        String content = historyMsg.getContent();
        // The header must open the content exactly; matching is case-sensitive, so other content
        // is treated as plain text.
        if (content.startsWith(HEADER_CONTENT_TYPE)) {
            int end = content.indexOf("\n");
            // indexOf finds the first blank line anywhere, so any header lines after the first are
            // skipped, not parsed.
            int body = content.indexOf("\n\n");
            // The type runs from the end of the header name to the first newline, trimmed:
            // "Content-Type: image/png\n\nabc" gives "image/png".
            message.setContentType(content.substring(HEADER_CONTENT_TYPE.length(), end < 0 ? content.length() : end).trim());
            // The body starts after the first blank line: "abc" in that example. With no blank
            // line, as in "Content-Type: a\nb", the content is empty.
            message.setContent(body < 0 ? "" : content.substring(body + 2));
        } else {
            message.setContentType(TEXT_CONTENT_TYPE);
            // The whole content is kept as the body, unchanged.
            message.setContent(content);
        }
        return message;
    }
}
