/*
 * Serves every display channel of IContentSupplier from one abstract getContent, wrapping the text
 * in a single-item Observable. Recent-conversation previews go through getContentObservable, which
 * by default pairs the text with true. A subclass can override that method to change only the list
 * preview. The messageCount and level arguments are not used by these defaults.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * Base of the suppliers that show one text for a message everywhere: subclasses give the text,
 * and may give a styled list preview through getContentObservable.
 */
public abstract class BaseMessageContentSupplier implements IContentSupplier {

    /**
     * Runs when each observable is built, not when it is subscribed, because Observable.just takes
     * an already computed value.
     */
    protected abstract CharSequence getContent(Context context, ISDPMessage message);

    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(Context context, ISDPMessage message) {
        return Observable.just(Pair.create(true, getContent(context, message)));
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message) {
        return Observable.just(getContent(context, message));
    }

    @Override
    public Observable<CharSequence> getContentSummaryForMultiForward(Context context, ISDPMessage message, int level) {
        return Observable.just(getContent(context, message));
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int messageCount) {
        return getContentObservable(context, message);
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(Context context, ISDPMessage message) {
        return Observable.just(getContent(context, message));
    }
}
