/*
 * Read-only chat fragment whose host may implement only the narrower SmartLiveMainCallback
 * declared here. When the parent shows the login-success tip, the fragment passes it on to such a
 * host as onLoginSuccess.
 */
package com.torsavio.chatroom.impl.im.fragment;

import com.nd.app.preschool.training.R;

/**
 * 娱乐直播的聊天室：列表叠在画面上只读，输入由娱乐互动栏的输入框发出
 */
public abstract class YLSmartLiveChatFragment extends SmartLiveChatFragment {

    /**
     * 娱乐直播界面只关心聊天室登录成功
     */
    public interface SmartLiveMainCallback {
        void onLoginSuccess();
    }

    @Override
    public MODE getLayoutMode() {
        return MODE.READ_MODE;
    }

    /**
     * 登录成功时通知只实现了娱乐回调的界面（实现了完整回调的界面已由父类通知）
     */
    @Override
    public void showChatServerTip1(int messageResId) {
        super.showChatServerTip1(messageResId);
        // Login success is detected only by comparing the tip's string resource id, so the parent
        // must pass this exact resource for the callback to fire.
        if (messageResId == R.string.smart_chat_room_server_login_success && act instanceof SmartLiveMainCallback
                && !(act instanceof SmartLiveChatFragment.SmartLiveMainCallback)) {
            ((SmartLiveMainCallback) act).onLoginSuccess();
        }
    }
}
