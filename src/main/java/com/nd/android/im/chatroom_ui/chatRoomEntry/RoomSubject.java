package com.nd.android.im.chatroom_ui.chatRoomEntry;

/**
 * A subject a chat room can be created under: its id and name.
 */
public class RoomSubject {
    private final String id;
    private final String name;

    public RoomSubject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
