// Stand-in for the live SDK's play screen contract: the chat rights the main presenter hands the screen.
package com.nd.sdp.live.core.play.presenter;

import android.os.Bundle;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;

public interface ISmartLivePlayerMainContract {
    interface View {
        boolean canOperateView();

        void onCreateChatFragment(Bundle savedInstanceState, boolean sendEnable, boolean receiveEnable);

        LivePlayMsg getLivePlayMsg();

        int getChatRoomMemberNum();

        void onRemoveAnswerSheetWebPage();
    }

    interface Presenter {
        void rbacChatFragment(Bundle savedInstanceState);

        void destroy();
    }
}
