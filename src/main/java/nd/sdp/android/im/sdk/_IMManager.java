/*
 * Keeps the IM session's connection status, conversations, observers and lazily made helpers in
 * one enum singleton. Creating it registers a core-layer listener for incoming messages,
 * connection changes and login changes. Received and sent messages both pass through
 * onMessageReceived, which files each into a conversation made on demand, then tells observers of
 * the message and of the conversation change. Conversations are guarded by locking the map itself;
 * observers sit in a copy-on-write list, so notification loops run without a lock.
 */
package nd.sdp.android.im.sdk;

import com.nd.smartcan.accountclient.UCManager;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.services.ICoreCallbackService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.CoreLayerListener;
import nd.sdp.android.im.core.im.conversation.Conversation;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;

/**
 * Entry of the IM SDK: the connection state, the conversations and their observers. The core
 * layer hands received messages and connection changes in here.
 */
public enum _IMManager {
    instance;

    /**
     * Copy-on-write so an observer may add or remove observers from inside a callback without
     * breaking the loop that is notifying it.
     */
    private final List<IIMObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Every access locks this map; its insertion order is not what callers see, since
     * getAllConversations sorts.
     */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    /**
     * Volatile so a status written on a callback thread is seen by every reader; clear resets it
     * without telling observers.
     */
    private volatile IMConnectionStatus connectStatus = IMConnectionStatus.DISCONNECT;
    private volatile IIMDbUpgradeListener dbUpdateListener;
    private final Map<Class<?>, Object> businesses = new java.util.concurrent.ConcurrentHashMap<>();

    /** What the IM core is told comes in through the core-layer listener. */
    _IMManager() {
        // One listener object takes all three kinds of callback.
        CoreLayerListener listener = new CoreLayerListener();
        ICoreCallbackService callbackService = IMCore.instance.getCallbackService();
        callbackService.addMessageReceivedListener(listener);
        callbackService.addConnectStatusChangedListener(listener);
        callbackService.addLoginStatusChangedListener(listener);
    }

    /** The user's groups. */
    public MyGroups getMyGroups() {
        return MyGroups.getInstance();
    }

    public IMConnectionStatus getIMConnectStatus() {
        return connectStatus;
    }

    public void setIMConnectStatus(IMConnectionStatus status) {
        // An unchanged status notifies nobody, so repeated reports of the same state are absorbed.
        if (status != connectStatus) {
            connectStatus = status;
            for (IIMObserver observer : observers) {
                observer.onIMConnectionStatusChanged(status);
            }
        }
    }

    public void addIMObserver(IIMObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeIMObserver(IIMObserver observer) {
        observers.remove(observer);
    }

    public void setDbUpdateListener(IIMDbUpgradeListener listener) {
        dbUpdateListener = listener;
    }

    public IIMDbUpgradeListener getDbUpdateListener() {
        return dbUpdateListener;
    }

    /** The conversations, the one with the newest message first. */
    public List<IConversation> getAllConversations() {
        List<IConversation> list;
        synchronized (conversations) {
            // Values are copied under the lock and sorted outside it, so the sort never blocks
            // other conversation access.
            list = new ArrayList<IConversation>(conversations.values());
        }
        Collections.sort(list, new Comparator<IConversation>() {
            @Override
            public int compare(IConversation lhs, IConversation rhs) {
                // Comparing rhs before lhs sorts newest first: last messages at 200 and 100 put
                // the 200 conversation first; a conversation without messages counts as 0 and goes
                // last.
                return Long.compare(time(rhs), time(lhs));
            }
        });
        return list;
    }

    public IConversation getConversation(String conversationId) {
        synchronized (conversations) {
            return conversations.get(conversationId);
        }
    }

    /** The conversation with this chatter, made when there is none yet. */
    public IConversation getConversation(String conversationId, String chatterURI) {
        // Lookup and creation share one lock, so two threads asking for the same new id get the
        // same Conversation.
        synchronized (conversations) {
            Conversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                conversation = new Conversation(conversationId, chatterURI);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    public void markConversationAsRead(String conversationId) {
        IConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            // Observers are told only when the conversation exists.
            notifyConversationChanged(conversationId);
        }
    }

    /** A message arrived (or was sent): it is added to its conversation and observers are told. */
    public void onMessageReceived(ISDPMessage message) {
        // Own messages take the conversation id as chatter; received ones take the sender.
        String chatter = message.isFromSelf() ? message.getConversationId() : message.getSender();
        // Without a conversation id the message is filed under its chatter: one from sender u1
        // with no id lands in conversation u1.
        String conversationId = message.getConversationId() != null ? message.getConversationId() : chatter;
        Conversation conversation = (Conversation) getConversation(conversationId, chatter);
        // The id is written back so the message afterwards carries the conversation it was filed
        // under.
        if (message instanceof SDPMessageImpl && message.getConversationId() == null) {
            ((SDPMessageImpl) message).setConversationId(conversation.getConversationId());
        }
        // Added before observers run, so they find the message already in its conversation.
        conversation.addMessage(message);
        for (IIMObserver observer : observers) {
            observer.onMessageReceived(message);
        }
        notifyConversationChanged(conversation.getConversationId());
    }

    /**
     * Sends the message from the current user into the conversation: it shows in the conversation
     * at once and goes to the transport service; false when the service is not bound yet.
     */
    public boolean sendMessage(String conversationId, ISDPMessage message) {
        // Only SDPMessageImpl messages are stamped as sent by the current user and read; others go
        // as they are.
        if (message instanceof SDPMessageImpl) {
            SDPMessageImpl impl = (SDPMessageImpl) message;
            impl.setConversationId(conversationId);
            impl.setSender(String.valueOf(UCManager.getInstance().getCurrentUserId()));
            impl.setFromSelf(true);
            impl.setRead(true);
        }
        // The message enters the local conversation before the transport is called, so it shows
        // whatever sendMessage returns.
        onMessageReceived(message);
        return IMCore.instance.getConnectService().sendMessage(new BaseSdpMessage(conversationId, 0,
                message.getLocalMsgID(), message.getContentType(), message.getRawMessage(), message.getTime()));
    }

    /** The IM's helper of this kind (a query over the messages...), made once. */
    public synchronized <T> T getBusiness(Class<T> type) {
        // The method is synchronized, so each class gets exactly one instance even under
        // concurrent first calls.
        Object business = businesses.get(type);
        if (business == null) {
            try {
                // Needs a public no-argument constructor; otherwise the failure is rethrown as
                // IllegalArgumentException.
                business = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("no business " + type, e);
            }
            businesses.put(type, business);
        }
        return type.cast(business);
    }

    public void removeConversation(String conversationId) {
        synchronized (conversations) {
            conversations.remove(conversationId);
        }
        // Observers are told even when no such conversation existed.
        notifyConversationChanged(conversationId);
    }

    /** Drops every conversation, as on logout. */
    public void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
        connectStatus = IMConnectionStatus.DISCONNECT;
    }

    public void forceOffLine() {
        // Observers get the status change first, unless already disconnected, then onForceOffLine.
        setIMConnectStatus(IMConnectionStatus.DISCONNECT);
        for (IIMObserver observer : observers) {
            observer.onForceOffLine();
        }
    }

    private void notifyConversationChanged(String conversationId) {
        for (IIMObserver observer : observers) {
            observer.onConversationChanged(conversationId);
        }
    }

    private static long time(IConversation conversation) {
        ISDPMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getTime();
    }
}
