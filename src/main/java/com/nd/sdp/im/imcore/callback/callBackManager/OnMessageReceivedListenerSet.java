/*
 * Fans each of the six kinds of message delivery out to every registered listener, in the order
 * they were added, passing the arguments unchanged. The loops walk a snapshot of the copy-on-write
 * list, so registering or removing a listener during delivery only takes effect on the next call.
 * An exception from one listener is not caught and stops delivery to the listeners after it.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;

import java.util.List;

/**
 * Hands each call on to every registered listener.
 */
public class OnMessageReceivedListenerSet extends BaseListenerSet<IMessageReceivedListener> implements IMessageReceivedListener {

    @Override
    public void onOnlineMessageReceived(IReceivedMessage message) {
        for (IMessageReceivedListener listener : getListeners()) {
            listener.onOnlineMessageReceived(message);
        }
    }

    @Override
    public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long endTime) {
        // Every listener receives the same list object, so a change one listener makes to the list
        // is seen by the next.
        for (IMessageReceivedListener listener : getListeners()) {
            listener.onOfflineMessagesReceived(messages, endTime);
        }
    }

    @Override
    public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
        for (IMessageReceivedListener listener : getListeners()) {
            listener.onCompleteMessagesReceived(messages);
        }
    }

    @Override
    public void onQueryMessagesReceived(List<IReceivedMessage> messages, String conversationId) {
        for (IMessageReceivedListener listener : getListeners()) {
            listener.onQueryMessagesReceived(messages, conversationId);
        }
    }

    @Override
    public void onBigConvOnlineMessageReceived(String conversationId, int convType, List<IReceivedMessage> messages) {
        for (IMessageReceivedListener listener : getListeners()) {
            listener.onBigConvOnlineMessageReceived(conversationId, convType, messages);
        }
    }

    @Override
    public void onBigConvOfflineMessagesReceived(String conversationId, int convType, List<IReceivedMessage> messages, long readCursor) {
        // The read cursor and the conversation type are passed on exactly as received; the set
        // does not check them.
        for (IMessageReceivedListener listener : getListeners()) {
            listener.onBigConvOfflineMessagesReceived(conversationId, convType, messages, readCursor);
        }
    }
}
