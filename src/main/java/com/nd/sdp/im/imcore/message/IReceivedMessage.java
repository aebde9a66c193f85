package com.nd.sdp.im.imcore.message;

/**
 * A message the core layer received from the IM server, as the SDK above reads it.
 */
public interface IReceivedMessage {
    String getConversationId();

    long getMsgId();

    String getSender();

    String getContentType();

    String getContent();

    long getTime();

    /** The conversation type of a big (subscribed) conversation; 0 for others. */
    int getConvType();
}
