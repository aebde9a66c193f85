// Stand-in for the chat-room SDK's room: its id and the current user's role in it.
package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;

public interface IChatRoom {
    String getRoomId();

    ChatRoomMemberRole getRole();
}
