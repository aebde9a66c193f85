/*
 * Callbacks from the chat room to its screen: chat errors, messages this user sent, and messages
 * received.
 */
package com.torsavio.chatroom.impl.im.fragment;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天室所在的界面：收到聊天室的消息、自己发出的消息与聊天室的错误
 */
public interface ChatUIInterface {
    void onChatError();

    void onMessageSend(ISDPMessage message);

    void onMessageReceived(ISDPMessage message);
}
