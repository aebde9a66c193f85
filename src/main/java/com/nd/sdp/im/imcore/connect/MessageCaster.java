package com.nd.sdp.im.imcore.connect;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ReceivedMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;

/**
 * Turns the messages that come over the transport's binder into the core layer's received messages.
 */
final class MessageCaster {
    private MessageCaster() {
    }

    static IReceivedMessage castArriveMessage(SDPArriveMessage message) {
        return new ReceivedMessage(message.getConversationId(), message.getMsgId(), message.getSender(),
                message.getContentType(), message.getContent(), message.getTime(), 0);
    }

    static IReceivedMessage castConvMessage(SDPConvMessage message) {
        return new ReceivedMessage(message.getConversationId(), message.getMsgId(), message.getSender(),
                message.getContentType(), message.getContent(), message.getTime(), 0);
    }

    /**
     * A message of a big conversation: the batch gives its conversation and type; a message
     * without its own time takes the batch's.
     */
    static IReceivedMessage castBigConvMessage(SDPConvMessage message, String conversationId, int convType,
                                               long timestamp) {
        return new ReceivedMessage(conversationId, message.getMsgId(), message.getSender(), message.getContentType(),
                message.getContent(), message.getTime() > 0 ? message.getTime() : timestamp, convType);
    }
}
