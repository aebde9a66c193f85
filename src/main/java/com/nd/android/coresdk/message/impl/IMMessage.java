/*
 * Plain mutable holder for one core-layer message, filled through its setters with no checks; each
 * getter returns exactly what its setter last stored, and unset fields stay null or 0.
 */
package com.nd.android.coresdk.message.impl;

/**
 * 核心层的消息：会话、发送者、消息 id、时间、类型与内容
 */
public class IMMessage {
    private String conversationId;
    private String sender;
    /**
     * The id and time are longs here, while HistoryMsg keeps both as strings, so moving data
     * between the two types needs a conversion.
     */
    private long msgId;
    private long time;
    private int entityGroupType;
    private String contentType;
    private String content;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getEntityGroupType() {
        return entityGroupType;
    }

    public void setEntityGroupType(int entityGroupType) {
        this.entityGroupType = entityGroupType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
