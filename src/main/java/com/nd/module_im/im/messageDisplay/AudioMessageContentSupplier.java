/*
 * Produces the text shown for audio chat messages, both directly and wrapped in an RxJava
 * Observable. Both paths build their text through getAudioContent, and the Observable path adds
 * colour styling for burn-after-reading messages received from others.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 语音消息显示内容提供器
 *
 */
public class AudioMessageContentSupplier extends BaseMessageContentSupplier {

    public AudioMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Delegates so that the plain and Observable paths always produce the same base text.
     */
    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getAudioContent(context, message);
    }

    /**
     * 语音消息显示内容
     */
    protected String getAudioContent(Context context, ISDPMessage message) {
        String content = null;
        // A null message yields null. Audio messages show a localized placeholder instead of their
        // payload. Any other message type falls back to its raw message text.
        if (null == message) {
            content = null;
        } else if (message instanceof IAudioMessage) {
            content = context.getString(R.string.im_chat_audio_message);
        } else {
            content = message.getRawMessage();
        }
        return content;
    }

    @Override
    protected Observable<android.support.v4.util.Pair<Boolean, CharSequence>> getContentObservable(Context context, ISDPMessage message) {
        CharSequence content = getAudioContent(context, message);
        // Only burn-after-reading messages from other users are styled, using the full text length
        // and the chatlist_shake_color resource.
        if (message != null && !message.isFromSelf() && message.isBurn()) {
            return Observable.just(android.support.v4.util.Pair.create(true,
                    IMStringUtils.getSpannedContent(context,
                            content.toString(),
                            content.length(), R.color.chatlist_shake_color, 0)));
        }
        // Own messages and non-burn messages are emitted unstyled, and the Boolean flag is true in
        // both branches.
        return Observable.just(android.support.v4.util.Pair.create(true, content));
    }

    @NonNull
    @Override
    public String getContentType() {
        // A constant that does not depend on any message.
        return "audio/xml";
    }

}
