// Stand-in for the live-push SDK's chat room: the room and its pinned messages (room.msg_content.items).
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomEntity {
    public Room room = new Room();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Room {
        public String id;
        public MsgContent msg_content = new MsgContent();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MsgContent {
        public List<LiveTopNews> items = new ArrayList<>();
    }
}
