package com.nd.module_im.viewInterface.chat.chatListItem;

import android.widget.TextView;

/**
 * A bubble with a read tip (the unread mark of a message).
 */
public interface IChatItemReadTip {
    TextView getReadTipView();
}
