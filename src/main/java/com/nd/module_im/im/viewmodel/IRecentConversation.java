package com.nd.module_im.im.viewmodel;

import android.content.Context;

import rx.Observable;

/**
 * A row of the recent-chat list.
 */
public interface IRecentConversation {
    String getConversationId();

    /** The name shown for the row. */
    Observable<CharSequence> getTitle();

    /** Time of the newest message, in milliseconds; 0 without messages. */
    long getTime();

    /** The preview of the newest message. */
    Observable<CharSequence> getContent(Context context);

    Observable<Integer> getUnreadCount();

    int getUnreadAmount();

    /** Whether this row shows the same as the other one (for list diffs). */
    boolean isContentSame(IRecentConversation other);
}
