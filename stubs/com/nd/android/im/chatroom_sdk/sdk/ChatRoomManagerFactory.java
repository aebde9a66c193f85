// Stand-in for the chat-room SDK: a manager per kind of room over an in-memory server (rooms,
// members, black lists and messages), so the room screens' code runs without the chat-room server.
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
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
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

    private static final class Manager implements IChatRoomManager, IChatRoomManager.ICache, IChatRoomManager.IUserOperator,
            IChatRoomManager.IMessageOperator {
        private final Map<String, ChatRoomMemberRole> selfRoles = new ConcurrentHashMap<>();
        private final Map<String, Map<String, ChatRoomMemberRole>> members = new ConcurrentHashMap<>();
        private final Map<String, Set<String>> blacklists = new ConcurrentHashMap<>();
        private final Map<String, List<ISDPMessage>> messages = new ConcurrentHashMap<>();
        private final Map<String, Map<IMessageListener, String>> listeners = new ConcurrentHashMap<>();

        @Override
        public ICache getCache() {
            return this;
        }

        @Override
        public IUserOperator getChatRoomUserOperator() {
            return this;
        }

        @Override
        public IMessageOperator getMessageOperator() {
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
            Map<IMessageListener, String> roomListeners = listeners.get(roomId);
            for (String uid : uids) {
                results.add(roomMembers != null && roomMembers.remove(uid) != null);
                if (roomListeners != null) {
                    for (Map.Entry<IMessageListener, String> entry : roomListeners.entrySet()) {
                        if (uid.equals(entry.getValue())) {
                            roomListeners.remove(entry.getKey());
                            entry.getKey().onKicked();
                        }
                    }
                }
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
    
        @Override
        public Observable<IConversation> enter(final String roomId, String uid, IMessageListener listener) {
            if (isInBlacklist(roomId, uid)) {
                return Observable.error(new IllegalStateException("user " + uid + " is in the black list of room " + roomId));
            }
            putChatMember(roomId, uid, ChatRoomMemberRole.MEMBER);
            roomListeners(roomId).put(listener, uid);
            final List<ISDPMessage> roomMessages = roomMessages(roomId);
            return Observable.<IConversation>just(new IConversation() {
                @Override
                public String getConversationId() {
                    return "chatroom_" + roomId;
                }

                @Override
                public String getChatterURI() {
                    return roomId;
                }

                @Override
                public ISDPMessage getLastMessage() {
                    return roomMessages.isEmpty() ? null : roomMessages.get(roomMessages.size() - 1);
                }

                @Override
                public List<ISDPMessage> getMessages() {
                    return new ArrayList<>(roomMessages);
                }

                @Override
                public int getUnreadMessageAmount() {
                    return 0;
                }

                @Override
                public void markAllMessagesAsRead() {
                }
            });
        }

        @Override
        public void leave(String roomId, IMessageListener listener) {
            roomListeners(roomId).remove(listener);
        }

        @Override
        public Observable<ISDPMessage> send(String roomId, String uid, ISDPMessage message) {
            Map<String, ChatRoomMemberRole> roomMembers = members.get(roomId);
            if (roomMembers == null || !roomMembers.containsKey(uid)) {
                return Observable.error(new IllegalStateException("user " + uid + " is not in room " + roomId));
            }
            if (message instanceof SDPMessageImpl) {
                SDPMessageImpl impl = (SDPMessageImpl) message;
                impl.setSender(uid);
                impl.setConversationId("chatroom_" + roomId);
                impl.setMsgId(roomMessages(roomId).size() + 1);
            }
            roomMessages(roomId).add(message);
            for (IMessageListener listener : roomListeners(roomId).keySet()) {
                listener.onMessageReceived(message);
            }
            return Observable.just(message);
        }

        @Override
        public Observable<List<ISDPMessage>> getHistory(String roomId, int count, int offset) {
            List<ISDPMessage> all = roomMessages(roomId);
            int end = Math.max(0, all.size() - offset);
            int start = Math.max(0, end - count);
            return Observable.<List<ISDPMessage>>just(new ArrayList<>(all.subList(start, end)));
        }

        private synchronized List<ISDPMessage> roomMessages(String roomId) {
            List<ISDPMessage> list = messages.get(roomId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                messages.put(roomId, list);
            }
            return list;
        }

        private synchronized Map<IMessageListener, String> roomListeners(String roomId) {
            Map<IMessageListener, String> map = listeners.get(roomId);
            if (map == null) {
                map = new ConcurrentHashMap<>();
                listeners.put(roomId, map);
            }
            return map;
        }
    }
}
