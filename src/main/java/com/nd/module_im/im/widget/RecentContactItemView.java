/*
 * Binds one recent-conversation row to an IRecentConversation. bind first cancels the previous
 * conversation's subscriptions through recycle, then subscribes to the title, content preview and
 * unread count streams and writes each value into its TextView. The time is read and set once per
 * bind. The click listener reads whichever conversation is bound at tap time, so a reused holder
 * opens the conversation it was last bound to.
 */
package com.nd.module_im.im.widget;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk._IMManager;
import rx.Subscription;
import rx.functions.Action1;

/**
 * A conversation row: name, preview of the newest message, its time and the unread badge
 * ("99+" above 99). Tapping it marks the conversation read and opens the chat.
 */
public class RecentContactItemView extends RecyclerView.ViewHolder {
    public static final String CHAT_PAGE = "cmp://com.nd.social.im/chat";
    private final TextView name;
    private final TextView content;
    private final TextView time;
    private final TextView unread;
    private IRecentConversation conversation;
    private Subscription titleSubscription;
    private Subscription contentSubscription;
    private Subscription unreadSubscription;

    public RecentContactItemView(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv_recent_name);
        content = (TextView) itemView.findViewById(R.id.tv_recent_content);
        time = (TextView) itemView.findViewById(R.id.tv_recent_time);
        unread = (TextView) itemView.findViewById(R.id.tv_recent_unread);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first bind does nothing.
                if (conversation != null) {
                    String id = conversation.getConversationId();
                    // The conversation is marked read before the chat page is asked for.
                    _IMManager.instance.markConversationAsRead(id);
                    AppFactory.instance().goPage(v.getContext(), CHAT_PAGE + "?conversationId=" + id);
                }
            }
        });
    }

    public void bind(IRecentConversation conversation) {
        // Without this, streams of the conversation this reused row showed before would keep
        // writing their title, preview and count into it.
        recycle();
        this.conversation = conversation;
        titleSubscription = conversation.getTitle().subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence title) {
                name.setText(title);
            }
        });
        long when = conversation.getTime();
        // A time of 0 leaves the field empty; a time from today shows only the clock time, and any
        // other day shows only the date.
        time.setText(when == 0 ? "" : DateUtils.formatDateTime(itemView.getContext(), when,
                DateUtils.isToday(when) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE));
        contentSubscription = conversation.getContent(itemView.getContext()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence text) {
                content.setText(text);
            }
        });
        unreadSubscription = conversation.getUnreadCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                // A count of 0 or less hides the badge. For example, 5 shows "5" and 150 shows
                // "99+".
                unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                unread.setText(count > 99 ? "99+" : String.valueOf(count));
            }
        });
    }

    public IRecentConversation getConversation() {
        return conversation;
    }

    /** Stops the row's pending updates, as when it is recycled. */
    public void recycle() {
        // Each subscription is null until the first bind. After this runs, the fields keep their
        // unsubscribed values until the next bind replaces them.
        if (titleSubscription != null) {
            titleSubscription.unsubscribe();
        }
        if (contentSubscription != null) {
            contentSubscription.unsubscribe();
        }
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
    }
}
