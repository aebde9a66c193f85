/*
 * Holds one conversation's id, its chatter URI and its messages, in the order addMessage received
 * them. Every method that touches the list locks the instance, and readers get copies, so callers
 * can iterate while new messages keep arriving.
 */
package nd.sdp.android.im.core.im.conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The SDK's in-memory conversation: messages in arrival order.
 */
public class Conversation implements IConversation {
    private final String conversationId;
    private final String chatterURI;
    private final List<ISDPMessage> messages = new ArrayList<>();

    public Conversation(String conversationId, String chatterURI) {
        this.conversationId = conversationId;
        this.chatterURI = chatterURI;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getChatterURI() {
        return chatterURI;
    }

    @Override
    public synchronized ISDPMessage getLastMessage() {
        // Null while the conversation has no messages.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Override
    public synchronized List<ISDPMessage> getMessages() {
        // A snapshot: later additions do not show up in it, and callers cannot change it.
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public synchronized void addMessage(ISDPMessage message) {
        messages.add(message);
    }

    @Override
    public synchronized int getUnreadMessageAmount() {
        int count = 0;
        for (ISDPMessage message : messages) {
            // isRead counts the user's own messages as read, so only other people's unread
            // messages are counted.
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized void markAllMessagesAsRead() {
        for (ISDPMessage message : messages) {
            message.setRead(true);
        }
    }
}
