package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Makes the long-press menus of a chat's messages, per kind of message.
 */
public interface IMessageLongClickMenuTemplate {
    List<IChatListLongClickMenu> createFileMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message);
}
