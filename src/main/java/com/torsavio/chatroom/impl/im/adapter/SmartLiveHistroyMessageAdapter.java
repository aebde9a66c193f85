/*
 * Adds addData to the chat adapter. It either replaces the shared message list or appends to it,
 * depending on a flag fixed at construction, and then redraws every row.
 */
package com.torsavio.chatroom.impl.im.adapter;

import android.app.Activity;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天历史列表
 */
public class SmartLiveHistroyMessageAdapter extends SmartLiveChatMessageAdapter {
    private final boolean mReplaceOnAdd;

    /**
     * @param replaceOnAdd 每次取到的历史替换已有的（每次都取最近的一批时），否则接在后面
     */
    public SmartLiveHistroyMessageAdapter(Activity activity, List<ISDPMessage> messages, ChatFragmentAttr chatFragmentAttr, boolean replaceOnAdd) {
        super(activity, messages, chatFragmentAttr);
        mReplaceOnAdd = replaceOnAdd;
    }

    public void addData(List<ISDPMessage> messages) {
        if (mReplaceOnAdd) {
            // Clears the same list object that was passed to the constructor, so the caller's list
            // is emptied too.
            mMessages.clear();
        }
        mMessages.addAll(messages);
        // A full redraw covers both modes, because replacing shifts every existing position.
        notifyDataSetChanged();
    }
}
