/*
 * An immutable value holding the seven fields of a received message, which MessageCaster builds
 * from the transport's arrive and conversation messages. For ordinary messages convType is 0. A
 * big-conversation message carries the batch's type, and takes the batch's timestamp when its own
 * time is not positive.
 */
package com.nd.sdp.im.imcore.message;

/**
 * A received message's fields as the core layer took them from the transport.
 */
public class ReceivedMessage implements IReceivedMessage {
    private final String conversationId;
    private final long msgId;
    private final String sender;
    private final String contentType;
    private final String content;
    /**
     * For a big-conversation message whose own time was 0 or less, for example 0 with a batch
     * timestamp of 1500, this holds 1500.
     */
    private final long time;
    private final int convType;

    public ReceivedMessage(String conversationId, long msgId, String sender, String contentType, String content,
                           long time, int convType) {
        this.conversationId = conversationId;
        this.msgId = msgId;
        this.sender = sender;
        this.contentType = contentType;
        this.content = content;
        this.time = time;
        this.convType = convType;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getConvType() {
        return convType;
    }

    /**
     * Leaves out content and convType; every other field is printed.
     */
    @Override
    public String toString() {
        return "ReceivedMessage{" + "conversationId=" + conversationId + ", msgId=" + msgId + ", sender=" + sender
                + ", contentType=" + contentType + ", time=" + time + "}";
    }
}
