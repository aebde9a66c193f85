package com.nd.module_im.im.widget.chat_listitem;

import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.viewInterface.chat.chatListItem.IChatListMultiCheck;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A row of the chat list that shows one message, with its read state in the conversation.
 */
public interface IChatListItemRead {
    void setData(@NonNull ISDPMessage message);

    ISDPMessage getData();

    View getView();

    /** The row leaves the list: it lets go of what it holds. */
    void destroy();

    void setMultiCheck(boolean multiCheckMode, IChatListMultiCheck multiCheck);

    void setChecked(boolean checked);

    /** The conversation the row's message is read in. */
    void setConversationId(String conversationId);

    /** The row shows the burn message's delay text. */
    void enableDelayText();
}
