// Stand-in for the chat-room SDK's room member.
package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;

public interface IChatRoomMember {
    String getUid();

    ChatRoomMemberRole getRole();
}
