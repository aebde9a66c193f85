/*
 * RecyclerView subclass with only the code and XML constructors. It adds no behaviour, so it acts
 * exactly like its parent.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 聊天消息列表
 */
public class MessageRecycleViewCompat extends RecyclerView {
    public MessageRecycleViewCompat(Context context) {
        super(context);
    }

    public MessageRecycleViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
