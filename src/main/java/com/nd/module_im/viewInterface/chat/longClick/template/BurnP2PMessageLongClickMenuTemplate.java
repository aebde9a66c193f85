package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The long-press menus of a burn-after-reading chat between two users: there are none, so a burn
 * message can't be copied, forwarded or saved.
 */
public class BurnP2PMessageLongClickMenuTemplate implements IMessageLongClickMenuTemplate {
    @Override
    public List<IChatListLongClickMenu> createFileMenus(ISDPMessage message) {
        return new ArrayList<>();
    }

    @Override
    public List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage message) {
        return new ArrayList<>();
    }

    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        return new ArrayList<>();
    }
}
