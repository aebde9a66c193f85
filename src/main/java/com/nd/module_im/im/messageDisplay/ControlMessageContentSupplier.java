/*
 * Produces list and chat text for control messages, giving shake messages special wording and
 * everything else its raw payload. When the local user sent the shake, the text names the
 * conversation's chatter, which is looked up asynchronously in the contact cache by the chatter
 * URI. A shake received from someone else gets a fixed string styled with the shake colour. The
 * chat-bubble path is separate and recognises shakes only by the SHAKING control type.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 控制消息显示内容提供器
 */
public class ControlMessageContentSupplier extends BaseMessageContentSupplier {

    public ControlMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return message.getRawMessage();
    }

    @Override
    protected Observable<android.support.v4.util.Pair<Boolean, CharSequence>> getContentObservable(final Context context, ISDPMessage message) {
        Observable<android.support.v4.util.Pair<Boolean, CharSequence>> source;
        // Here isShakeMessage decides the shake branches, whereas getContentForChatObservable
        // checks the control type directly.
        if (MessageUtils.isShakeMessage(message)) {
            if (message.isFromSelf()) {
                IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
                // Without a cached conversation there is no chatter URI to resolve, so the raw
                // payload is emitted instead of a named text.
                if (null == conversation) {
                    source = Observable.just(android.support.v4.util.Pair.create(true, message.getRawMessage()));
                } else {
                    String chatterUri = conversation.getChatterURI();
                    // The contact cache emits NameValue items. Each one is mapped to the
                    // im_chat_shake_me format with its display name, and its first field becomes
                    // the pair's flag instead of a fixed true.
                    source = ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, chatterUri)
                            .map(new Func1<NameValue, android.support.v4.util.Pair<Boolean, CharSequence>>() {
                                {
                                    // 永不执行，仅引用 Hack 类
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public android.support.v4.util.Pair<Boolean, CharSequence> call(NameValue nameValue) {
                                    return toShakeContent(nameValue);
                                }

                                public android.support.v4.util.Pair<Boolean, CharSequence> toShakeContent(NameValue nameValue) {
                                    String display = nameValue.second.toString();
                                    return android.support.v4.util.Pair.create(nameValue.first,
                                            context.getString(R.string.im_chat_shake_me, display));
                                }
                            });
                }
            } else {
                // This branch returns at once instead of assigning source. The text goes through
                // getSpannedContent with its full length and the shake colour.
                String shake = context.getString(R.string.im_chat_shake_other);
                return Observable.just(android.support.v4.util.Pair.create(true,
                        IMStringUtils.getSpannedContent(context,
                                shake,
                                shake.length(),
                                R.color.chatlist_shake_color, 0)));
            }
        } else {
            source = Observable.just(android.support.v4.util.Pair.create(true, message.getRawMessage()));
        }
        return source;
    }

    @NonNull
    @Override
    public String getContentType() {
        return "ctl/json";
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(final Context context, final ISDPMessage message) {
        if (null == message) {
            // A null message returns null rather than an Observable, so callers must check the
            // result before subscribing.
            return null;
        }
        CharSequence result;
        // Only IControlMessage instances whose control type is SHAKING get the im_chat_shake
        // label. Other control types and non-control messages show their raw payload.
        if (message instanceof IControlMessage && ((IControlMessage) message).getControlType() == ControlType.SHAKING) {
            result = context.getString(R.string.im_chat_shake);
        } else {
            result = message.getRawMessage();
        }
        return Observable.just(result);
    }
}
