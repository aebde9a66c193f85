package com.nd.android.im.chatroom_ui.chatRoomEntry;

/**
 * A room subject in a pick list, with whether it is the selected one.
 */
public class ChatRoomSubjectWrapper {
    private final RoomSubject roomSubject;
    private boolean selected;

    public ChatRoomSubjectWrapper(RoomSubject roomSubject) {
        this.roomSubject = roomSubject;
    }

    public RoomSubject getRoomSubject() {
        return roomSubject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
