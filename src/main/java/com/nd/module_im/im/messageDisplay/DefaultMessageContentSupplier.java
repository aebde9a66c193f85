/*
 * Fallback supplier that implements IContentSupplier directly instead of extending the base class.
 * It answers every request with the message's raw payload. The chat, multi-forward summary and
 * notification methods share getRawMessageObservable. The recent-conversation variant wraps the
 * same text in a pair flagged true. The context, forward level and message count arguments are not
 * used.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 默认消息内容提供器
 *
 */
public class DefaultMessageContentSupplier implements IContentSupplier {

    public DefaultMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    public String getContentType() {
        return "";
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(final Context context, final ISDPMessage message) {
        return getRawMessageObservable(message);
    }

    @Override
    public Observable<CharSequence> getContentSummaryForMultiForward(final Context context, final ISDPMessage message, int level) {
        return getRawMessageObservable(message);
    }

    @Override
    public Observable<android.support.v4.util.Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context, final ISDPMessage message, int messageCount) {
        // A null message yields empty text rather than null, so subscribers always receive a
        // value.
        String msgSummary = "";
        if (null != message) {
            msgSummary = message.getRawMessage();
        }
        return Observable.just(new android.support.v4.util.Pair<Boolean, CharSequence>(true, msgSummary));
    }

    /**
     * Shared by three of the overrides, so their null handling stays identical.
     */
    private Observable<CharSequence> getRawMessageObservable(final ISDPMessage message) {
        String msgSummary = "";
        if (null != message) {
            msgSummary = message.getRawMessage();
        }
        return Observable.just(msgSummary);
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage message) {
        return getRawMessageObservable(message);
    }
}
