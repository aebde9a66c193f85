/*
 * Forwards one message to the chats of the picked groups. handle sends a fresh copy of the message
 * into each group's conversation, skipping groups that have no conversation id. It then toasts
 * success if at least one copy was sent, and failure otherwise.
 */
package com.nd.module_im.group.handler.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.handler.ISelGroupsHandler;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * Sends a message into the chat of each group picked.
 */
public class ShareMessageHandler implements ISelGroupsHandler {
    private final ISDPMessage mMessage;

    public ShareMessageHandler(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public void handle(Activity activity, List<Group> groups) {
        int shared = 0;
        for (Group group : groups) {
            // A group without a conversation id has no chat to send to, and it does not count as
            // shared.
            if (TextUtils.isEmpty(group.getConvid())) {
                continue;
            }
            _IMManager.instance.sendMessage(group.getConvid(), copy());
            shared++;
        }
        // An empty group list, or one where every group was skipped, gives the failure toast.
        ToastUtils.display(activity, shared > 0 ? R.string.im_chat_share_success : R.string.im_chat_failed);
    }

    /** Each group gets its own message. */
    private ISDPMessage copy() {
        // Text messages are rebuilt from their text. Any other kind is rebuilt from its content
        // type and raw content.
        if (mMessage instanceof ITextMessage) {
            return new TextMessageImpl(((ITextMessage) mMessage).getText());
        }
        return new SDPMessageImpl(mMessage.getContentType(), mMessage.getRawMessage());
    }
}
