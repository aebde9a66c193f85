/*
 * Supplies replay chat history in pages, as an RxJava Observable emitting one message list per
 * offset and limit.
 */
package com.torsavio.chatroom.core.im.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 回放的聊天记录：按页取出
 */
public interface IReplayChatHistroy {
    Observable<List<ISDPMessage>> getHistoryMessages(int offset, int limit);
}
