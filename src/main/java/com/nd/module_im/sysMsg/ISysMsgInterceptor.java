package com.nd.module_im.sysMsg;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * Changes how notifications of one command show in a chat.
 */
public interface ISysMsgInterceptor {
    Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message, Observable<CharSequence> source);
}
