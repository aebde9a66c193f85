// Stand-in for the chat-room SDK's member roles.
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

public enum ChatRoomMemberRole {
    OWNER,
    ADMIN,
    MEMBER
}
