/*
 * Toolbar entry with a fixed icon and title. Its click walks every conversation the IM manager
 * returns and marks as read each one that has unread messages.
 */
package com.nd.module_im.viewInterface.recentConversation.menu.right;

import android.app.Activity;
import android.content.Context;

import com.nd.app.preschool.training.R;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Marks every conversation as read.
 */
public class AllReadRightItem implements RightItem {
    @Override
    public int getIconResId() {
        return R.drawable.im_chat_all_read;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_all_read);
    }

    @Override
    public void onClick(Activity activity) {
        for (IConversation conversation : _IMManager.instance.getAllConversations()) {
            // Conversations with a zero unread count are skipped, so only those above zero cause a
            // mark-as-read call.
            if (conversation.getUnreadMessageAmount() > 0) {
                _IMManager.instance.markConversationAsRead(conversation.getConversationId());
            }
        }
    }
}
