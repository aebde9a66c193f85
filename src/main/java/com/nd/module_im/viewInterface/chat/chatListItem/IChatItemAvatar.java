package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

/**
 * A bubble with the sender's avatar.
 */
public interface IChatItemAvatar {
    View getAvatarView();
}
