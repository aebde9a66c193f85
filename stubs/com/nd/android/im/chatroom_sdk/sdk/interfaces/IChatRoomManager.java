// Stand-in for the chat-room SDK's manager of one kind of rooms: the rooms and members it knows, and
// the operations on members, and the room's messages.
package com.nd.android.im.chatroom_sdk.sdk.interfaces;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface IChatRoomManager {
    ICache getCache();

    IUserOperator getChatRoomUserOperator();

    IMessageOperator getMessageOperator();

    interface ICache {
        IChatRoom getChatRoomFromCache(String roomId);

        IChatRoomMember getChatMemberFromCache(String roomId, String uid);

        /** Puts a room the current user is in, with the user's role, into the cache. */
        void putChatRoom(String roomId, ChatRoomMemberRole selfRole);

        void putChatMember(String roomId, String uid, ChatRoomMemberRole role);

        boolean isInBlacklist(String roomId, String uid);
    }

    interface IUserOperator {
        /** Removes the users from the room; one result per user. */
        Observable<List<Boolean>> kick(String roomId, List<String> uids);

        /** Keeps the users out of the room from now on; one result per user. */
        Observable<List<Boolean>> addBlacklist(String roomId, List<String> uids);
    }

    interface IMessageOperator {
        /** Enters the room as the user, who then gets the room's messages; a black-listed user is refused. */
        Observable<IConversation> enter(String roomId, String uid, IMessageListener listener);

        void leave(String roomId, IMessageListener listener);

        /** Sends the message from the user to everyone in the room; it joins the room's history. */
        Observable<ISDPMessage> send(String roomId, String uid, ISDPMessage message);

        /** The latest count messages of the room, skipping the newest offset ones, oldest first. */
        Observable<List<ISDPMessage>> getHistory(String roomId, int count, int offset);
    }

    interface IMessageListener {
        void onMessageReceived(ISDPMessage message);

        /** The user was removed from the room. */
        void onKicked();
    }
}
