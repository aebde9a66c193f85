package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A bubble's message and its views: the content's parent and the sending progress.
 */
public interface IChatItemMessageView {
    ISDPMessage getMessage();

    ViewGroup getContentParentView();

    ProgressBar getProgressBarView();
}
