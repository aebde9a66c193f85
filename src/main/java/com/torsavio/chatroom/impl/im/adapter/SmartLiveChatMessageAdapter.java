/*
 * RecyclerView adapter over a message list owned by the caller, choosing one of two row views for
 * each message. getItemViewType asks CustomMessageFactory whether the message is a VIP barrage.
 * onCreateViewHolder builds the matching view, and onBindViewHolder passes the message, the chat
 * attributes and the shared factory to that view's setData. The list is kept by reference, not
 * copied, so after a caller changes it the caller must call refresh or a subclass method before
 * the list redraws.
 */
package com.torsavio.chatroom.impl.im.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.im.interfac.IGetAnchorId;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveVipBarrageItemView;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天室消息列表：文字消息一行，VIP 弹幕带头像与等级一行
 */
public class SmartLiveChatMessageAdapter extends RecyclerView.Adapter<SmartLiveChatMessageAdapter.ViewHolder> {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VIP_BARRAGE = 1;

    protected final Activity mActivity;
    protected final List<ISDPMessage> mMessages;
    private final ChatFragmentAttr mChatFragmentAttr;
    /**
     * One factory per adapter. It is used for type checks and is passed to every bound row.
     */
    private final CustomMessageFactory mCustomMessageFactory = new CustomMessageFactory();

    public SmartLiveChatMessageAdapter(Activity activity, List<ISDPMessage> messages, ChatFragmentAttr chatFragmentAttr) {
        mActivity = activity;
        mMessages = messages;
        mChatFragmentAttr = chatFragmentAttr;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is worked out again from the message at each call, so replacing a message at a
        // position can change its row type.
        return mCustomMessageFactory.isVipBarrage(mMessages.get(position)) ? TYPE_VIP_BARRAGE : TYPE_TEXT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIP_BARRAGE) {
            // The anchor-id source is given only when the hosting Activity implements
            // IGetAnchorId; otherwise the VIP row gets null.
            IGetAnchorId anchorId = mActivity instanceof IGetAnchorId ? (IGetAnchorId) mActivity : null;
            return new ViewHolder(new SmartLiveVipBarrageItemView(mActivity, anchorId));
        }
        return new ViewHolder(new SmartLiveTextItemView(mActivity));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ISDPMessage message = mMessages.get(position);
        // Dispatches on the view's class, not the view type, and casts any other holder to the
        // text view, so a new row type needs a branch here as well.
        if (holder.itemView instanceof SmartLiveVipBarrageItemView) {
            ((SmartLiveVipBarrageItemView) holder.itemView).setData(message, mChatFragmentAttr, mCustomMessageFactory);
        } else {
            ((SmartLiveTextItemView) holder.itemView).setData(message, mChatFragmentAttr, mCustomMessageFactory);
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
