// Stand-in for the chat-room SDK: a manager per kind of room over an in-memory server (rooms,
// members and black lists), so the room screens' code runs without the chat-room server.
package com.nd.android.im.chatroom_sdk.sdk;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public enum ChatRoomManagerFactory {
    INSTANCE;

    private final Map<ChatRoomType, IChatRoomManager> managers = new EnumMap<>(ChatRoomType.class);

    public synchronized IChatRoomManager getChatRoomManager(ChatRoomType type) {
        IChatRoomManager manager = managers.get(type);
        if (manager == null) {
            manager = new Manager();
            managers.put(type, manager);
        }
        return manager;
    }

    private static final class Manager implements IChatRoomManager, IChatRoomManager.ICache, IChatRoomManager.IUserOperator {
        private final Map<String, ChatRoomMemberRole> selfRoles = new ConcurrentHashMap<>();
        private final Map<String, Map<String, ChatRoomMemberRole>> members = new ConcurrentHashMap<>();
        private final Map<String, Set<String>> blacklists = new ConcurrentHashMap<>();

        @Override
        public ICache getCache() {
            return this;
        }

        @Override
        public IUserOperator getChatRoomUserOperator() {
            return this;
        }

        @Override
        public IChatRoom getChatRoomFromCache(final String roomId) {
            final ChatRoomMemberRole role = selfRoles.get(roomId);
            return role == null ? null : new IChatRoom() {
                @Override
                public String getRoomId() {
                    return roomId;
                }

                @Override
                public ChatRoomMemberRole getRole() {
                    return role;
                }
            };
        }

        @Override
        public IChatRoomMember getChatMemberFromCache(String roomId, final String uid) {
            Map<String, ChatRoomMemberRole> roomMembers = members.get(roomId);
            final ChatRoomMemberRole role = roomMembers == null ? null : roomMembers.get(uid);
            return role == null ? null : new IChatRoomMember() {
                @Override
                public String getUid() {
                    return uid;
                }

                @Override
                public ChatRoomMemberRole getRole() {
                    return role;
                }
            };
        }

        @Override
        public void putChatRoom(String roomId, ChatRoomMemberRole selfRole) {
            selfRoles.put(roomId, selfRole);
        }

        @Override
        public void putChatMember(String roomId, String uid, ChatRoomMemberRole role) {
            Map<String, ChatRoomMemberRole> roomMembers = members.get(roomId);
            if (roomMembers == null) {
                roomMembers = new ConcurrentHashMap<>();
                members.put(roomId, roomMembers);
            }
            roomMembers.put(uid, role);
        }

        @Override
        public boolean isInBlacklist(String roomId, String uid) {
            Set<String> blacklist = blacklists.get(roomId);
            return blacklist != null && blacklist.contains(uid);
        }

        @Override
        public Observable<List<Boolean>> kick(String roomId, List<String> uids) {
            List<Boolean> results = new ArrayList<>();
            Map<String, ChatRoomMemberRole> roomMembers = members.get(roomId);
            for (String uid : uids) {
                results.add(roomMembers != null && roomMembers.remove(uid) != null);
            }
            return Observable.just(results);
        }

        @Override
        public synchronized Observable<List<Boolean>> addBlacklist(String roomId, List<String> uids) {
            Set<String> blacklist = blacklists.get(roomId);
            if (blacklist == null) {
                blacklist = new HashSet<>();
                blacklists.put(roomId, blacklist);
            }
            List<Boolean> results = new ArrayList<>();
            for (String uid : uids) {
                blacklist.add(uid);
                results.add(true);
            }
            return Observable.just(results);
        }
    }
}
