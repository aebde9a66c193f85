/*
 * Wraps an SDK conversation as a list row. The constructor captures the last message and the
 * unread count, so the row stays fixed while a diff runs. The title comes from the group list for
 * group conversations and from the contact cache otherwise. The preview comes from the supplier
 * chosen by the last message's content type. isContentSame compares only the captured values.
 */
package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.im.messageDisplay.MessageContentSupplierFactory;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;
import rx.functions.Func1;

/**
 * A recent-chat row over an SDK conversation, fixed at the time it is made: the newest message
 * and the unread count then.
 */
public class RecentConversation implements IRecentConversation {
    private final IConversation conversation;
    private final ISDPMessage lastMessage;
    private final int unreadCount;

    public RecentConversation(IConversation conversation) {
        this.conversation = conversation;
        // Captured once. Newer messages do not change this row; the presenter builds new rows on
        // each refresh.
        this.lastMessage = conversation.getLastMessage();
        this.unreadCount = conversation.getUnreadMessageAmount();
    }

    @Override
    public String getConversationId() {
        // The id is read from the conversation on each call, not captured.
        return conversation.getConversationId();
    }

    @Override
    public Observable<CharSequence> getTitle() {
        return getTitle(getConversationId(), conversation.getChatterURI());
    }

    /** A group chat's group name, else the chatter's name from the contact cache. */
    public static Observable<CharSequence> getTitle(String conversationId, String chatterURI) {
        // The group lookup comes first, so a conversation tied to one of the user's groups shows
        // the group name whatever chatterURI holds.
        Group group = MyGroups.getInstance().getGroupByConversationId(conversationId);
        if (group != null) {
            return Observable.<CharSequence>just(group.getGroupName());
        }
        return ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, chatterURI);
    }

    @Override
    public long getTime() {
        return lastMessage == null ? 0 : lastMessage.getTime();
    }

    @Override
    public Observable<CharSequence> getContent(Context context) {
        if (lastMessage == null) {
            // A conversation without messages gets an empty preview without consulting any
            // supplier.
            return Observable.<CharSequence>just("");
        }
        // The captured unread count is passed as the message count. The pair's Boolean is dropped,
        // and null text becomes "".
        return MessageContentSupplierFactory.getSupplier(lastMessage)
                .getContentForRecentConversationObservable(context, lastMessage, unreadCount)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> pair) {
                        return pair.second == null ? "" : pair.second;
                    }
                });
    }

    @Override
    public int getUnreadAmount() {
        return unreadCount;
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        return Observable.just(unreadCount);
    }

    @Override
    public boolean isContentSame(IRecentConversation other) {
        if (!(other instanceof RecentConversation)) {
            return false;
        }
        RecentConversation that = (RecentConversation) other;
        // lastMessage is compared by identity. A different message object counts as a change even
        // if it holds the same data, and the row is then rebound.
        return unreadCount == that.unreadCount && lastMessage == that.lastMessage;
    }
}
