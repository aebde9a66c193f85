/*
 * Holds one message and, on execute, opens the group-selection page titled with the
 * share-to-groups string, passing a new ShareMessageHandler built from that message.
 */
package com.nd.module_im.search_v2.share.impl;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.handler.impl.ShareMessageHandler;
import com.nd.module_im.search_v2.share.ShareAction;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Shares a message into a group the user picks.
 */
public class MessageShareAction implements ShareAction {
    /**
     * Kept for the action's lifetime, so running execute again opens the picker for the same
     * message.
     */
    private final ISDPMessage mMessage;

    public MessageShareAction(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public void execute(Activity activity) {
        SelGroupsActivity.start(activity, 0, activity.getString(R.string.im_chat_share_to_groups), null, 1, false,
                null, true, new ShareMessageHandler(mMessage), null);
    }
}
