/*
 * Contract between the chat screen and its presenter. The view passes its arguments through
 * initArguments and then calls initConversation; in the shown implementation the second reads the
 * room id set by the first, so that order matters. The presenter then logs in, sends messages,
 * pages history and calls back into IView to show server state, update the list, count new
 * messages and deliver history pages. onFinished leaves the room and onDestroy cancels pending
 * work.
 */
package com.torsavio.chatroom.core.im.presenter;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;

import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天室界面的 presenter：登录聊天室、收发消息、取历史消息
 */
public interface IChatFragment_ChatRoomPresenter {

    void initArguments(Bundle arguments);

    void initConversation(String conversationId);

    IConversation getConversation();

    List<ISDPMessage> getSdpMessages();

    boolean isLoginSuccess();

    void loginChatRoom();

    void sendMessage(ISDPMessage message);

    /**
     * 发送控制消息（不在聊天列表中显示）
     */
    void sendCtlMessage(String body);

    /**
     * 取最近的 count 条历史消息，跳过最新的 offset 条
     */
    void getHistroyMessage(int count, int offset);

    void onFinished();

    void onDestroy();

    interface IView {
        void finishActivity();

        void showNoChatServer();

        void showLoginingChatServer();

        void showLoginSuccessChatServer();

        void showForceLoginout();

        Bundle getFragmentArguments();

        FragmentActivity getHostActivity();

        void toast(@StringRes int stringId);

        SmartLiveChatMessageAdapter getAdapter();

        /**
         * Called after each listed message arrives; the shown presenter ignores the returned flag.
         */
        boolean checkShowPopMessage();

        HawkingLiveChatPopNewMessage get_tv_new_message();

        View.OnClickListener getOnTextClick();

        /**
         * While it returns true, arriving messages from other users do not raise the new-message
         * count.
         */
        boolean IsPause();

        LinearLayoutManager getLayoutManager();

        void setEditValue(String value);

        ListView getRvMessages();

        View getBottomView();

        void addHistroyData(List<ISDPMessage> hisDataList);

        void getHistroyDataError();

        void hasNoHistroyData();
    }
}
