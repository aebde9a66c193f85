package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * Gives the text a message of one content type shows in the chat, in a forwarded summary, in the
 * recent-chat list and in a notification.
 */
public interface IContentSupplier {
    /** The content type this supplier handles, e.g. "img/xml"; "" for the fallback. */
    @NonNull
    String getContentType();

    Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message);

    Observable<CharSequence> getContentSummaryForMultiForward(Context context, ISDPMessage message, int level);

    /**
     * The preview for the recent-chat list; the flag says whether the preview may be shown as it
     * is.
     */
    Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int messageCount);

    Observable<CharSequence> getContentForNotificationObservable(Context context, ISDPMessage message);
}
