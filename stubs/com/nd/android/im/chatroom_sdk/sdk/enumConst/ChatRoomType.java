// Stand-in for the chat-room SDK's kinds of rooms.
package com.nd.android.im.chatroom_sdk.sdk.enumConst;

public enum ChatRoomType {
    NORMAL,
    ANONYMOUS
}
