package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation with one chatter (a user or a group): its messages, newest last.
 */
public interface IConversation {
    String getConversationId();

    /** URI of the other side: a user id, or the group id of a group conversation. */
    String getChatterURI();

    ISDPMessage getLastMessage();

    List<ISDPMessage> getMessages();

    int getUnreadMessageAmount();

    void markAllMessagesAsRead();
}
