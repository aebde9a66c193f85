package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;

import java.util.List;

import rx.functions.Action0;

/**
 * A cell of the room-subject list: shows one subject of the list; callback runs when it is picked.
 */
public interface RoomTagItemView {
    void bind(List<ChatRoomSubjectWrapper> subjects, ChatRoomSubjectWrapper subject, Action0 callback);
}
