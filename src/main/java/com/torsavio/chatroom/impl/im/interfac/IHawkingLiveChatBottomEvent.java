/*
 * Receives the input bar's text when send is tapped, before the bar resets its field.
 */
package com.torsavio.chatroom.impl.im.interfac;

import android.text.Editable;

/**
 * 聊天输入栏的事件
 */
public interface IHawkingLiveChatBottomEvent {
    void onSendClick(Editable content);
}
