/*
 * Sets up the streamer's chat room on top of the smart-live chat fragment. It uses fixed colour
 * attributes and the input layout, lets the caller hide the chat content area, and leaves the
 * extra and red-packet click hooks empty, so those clicks do nothing on this side.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;

/**
 * 主播端的聊天室：叠在推流画面上，可发言，没有打赏与红包入口（红包在互动面板上）
 */
public class LivePushChatFragment extends SmartLiveChatFragment {

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        return new ChatFragmentAttr(0, 0, R.color.color7, 0, R.color.color7, R.color.color6, R.color.color7);
    }

    @Override
    public MODE getLayoutMode() {
        return MODE.INPUT_MODE;
    }

    /**
     * 聊天内容区是否可见
     */
    public void setChatFl_contentVisiable(int visibility) {
        // The content view may be null, and then the visibility change is skipped with no error.
        View content = getmFl_contentView();
        if (content != null) {
            content.setVisibility(visibility);
        }
    }

    @Override
    public void onExtraClick(View view) {
    }

    @Override
    public void onRedpacketClick(View view) {
    }
}
