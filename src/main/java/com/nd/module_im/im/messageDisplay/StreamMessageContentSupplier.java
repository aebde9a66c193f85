/*
 * Builds list text for stream messages from the transfer time, the file name and, for self-sent
 * messages, the chatter's display name. getType() picks the wording: type 0 selects the file
 * strings, and any other value selects the folder strings. Non-stream messages, and self-sent
 * messages whose conversation is not cached, fall back to the raw payload. A null message gives
 * empty text. The name lookup runs asynchronously through the contact cache.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IStreamMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 二进制流消息显示内容提供器
 */
public class StreamMessageContentSupplier extends BaseMessageContentSupplier {

    public StreamMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getStreamContent(context, message);
    }

    protected String getStreamContent(Context context, ISDPMessage message) {
        // This does no null check, unlike getContentObservable, so callers must pass a non-null
        // message.
        return message.getRawMessage();
    }

    @Override
    protected Observable<android.support.v4.util.Pair<Boolean, CharSequence>> getContentObservable(final Context context, ISDPMessage message) {
        if (null == message) {
            return Observable.just(android.support.v4.util.Pair.create(true, ""));
        }
        if (message instanceof IStreamMessage) {
            final IStreamMessage streamMsg = (IStreamMessage) message;
            // The high 32 bits of getTime() are kept and multiplied by 1000 before formatting. For
            // example, a time of (5 << 32) | 7 gives 5 and then 5000, so the low 32 bits never
            // affect the shown time.
            final String time = TimeUtils.getTimeString((message.getTime() >> 32) * 1000);
            if (message.isFromSelf()) {
                // Self-sent messages name the conversation's chatter, so the conversation must be
                // in the cache to supply its URI.
                IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
                if (null == conversation) {
                    return Observable.just(android.support.v4.util.Pair.create(true, message.getRawMessage()));
                }
                String chatterUri = conversation.getChatterURI();
                return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, chatterUri)
                        .map(new Func1<NameValue, android.support.v4.util.Pair<Boolean, CharSequence>>() {
                            {
                                // 永不执行，仅引用 Hack 类
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public android.support.v4.util.Pair<Boolean, CharSequence> call(NameValue nameValue) {
                                return toStreamContent(nameValue);
                            }

                            // Type 0 formats the file string and any other type formats the folder
                            // string, each with time, display name and file name in that order.
                            // The flag comes from nameValue.first.
                            public android.support.v4.util.Pair<Boolean, CharSequence> toStreamContent(NameValue nameValue) {
                                String display = nameValue.second.toString();
                                if(streamMsg.getType() == 0){
                                    return android.support.v4.util.Pair.create(nameValue.first,
                                            context.getString(R.string.im_chat_file_received_other, time, display, streamMsg.getFileName()));
                                } else {
                                    return android.support.v4.util.Pair.create(nameValue.first,
                                            context.getString(R.string.im_chat_folder_received_other, time, display, streamMsg.getFileName()));
                                }
                            }
                        });
            }else {
                // Messages from others use the shorter formats with only time and file name, and
                // the flag is fixed at true.
                if(streamMsg.getType() == 0){
                    return Observable.just(android.support.v4.util.Pair.create(true, context.getString(R.string.im_chat_file_received, time, streamMsg.getFileName())));
                }else {
                    return Observable.just(android.support.v4.util.Pair.create(true, context.getString(R.string.im_chat_folder_received, time, streamMsg.getFileName())));
                }
            }
        } else {
            return Observable.just(android.support.v4.util.Pair.create(true, message.getRawMessage()));
        }

    }

    @NonNull
    @Override
    public String getContentType() {
        return "stream/xml";
    }
}
