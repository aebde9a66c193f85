package com.torsavio.chatroom.impl.im.fragment;

/**
 * 娱乐直播的聊天室：列表叠在画面上只读，输入由娱乐互动栏的输入框发出
 */
public abstract class YLSmartLiveChatFragment extends SmartLiveChatFragment {

    @Override
    public MODE getLayoutMode() {
        return MODE.READ_MODE;
    }
}
