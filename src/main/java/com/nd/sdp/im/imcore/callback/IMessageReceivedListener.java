package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.IReceivedMessage;

import java.util.List;

/**
 * Told of messages the core layer received: online, offline batches, the inbox, conversation history and big conversations.
 */
public interface IMessageReceivedListener {
    void onOnlineMessageReceived(IReceivedMessage message);

    void onOfflineMessagesReceived(List<IReceivedMessage> messages, long endTime);

    void onCompleteMessagesReceived(List<IReceivedMessage> messages);

    void onQueryMessagesReceived(List<IReceivedMessage> messages, String conversationId);

    void onBigConvOnlineMessageReceived(String conversationId, int convType, List<IReceivedMessage> messages);

    void onBigConvOfflineMessagesReceived(String conversationId, int convType, List<IReceivedMessage> messages, long readCursor);
}
