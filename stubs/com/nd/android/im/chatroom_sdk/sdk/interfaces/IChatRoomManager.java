// Stand-in for the chat-room SDK's manager of one kind of rooms: the rooms and members it knows, and
// the operations on members.
package com.nd.android.im.chatroom_sdk.sdk.interfaces;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

import java.util.List;

import rx.Observable;

public interface IChatRoomManager {
    ICache getCache();

    IUserOperator getChatRoomUserOperator();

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
}
