/*
 * Mutable holder for one history message as the server stores it; all four fields are strings, so
 * callers must parse the id and the time themselves, and any unset field is null.
 */
package com.nd.android.coresdk.message.search.history;

/**
 * 服务端保存的一条历史消息：发送者、消息 id、时间与消息内容
 */
public class HistoryMsg {
    private String sender;
    private String msgId;
    private String time;
    private String content;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
