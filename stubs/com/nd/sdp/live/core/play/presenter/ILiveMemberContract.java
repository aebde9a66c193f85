// Stand-in for the live SDK's viewer count contract.
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;

public interface ILiveMemberContract {
    interface View {
        boolean canOperateView();

        void refreshChatRoomAccount(String count, boolean isDebugStatus, BaseException err);

        void refreshChatRoomAccount(String count, BaseException err);

        void setChatRoomMemberNum(int memberNum);
    }

    interface Presenter {
        void requestRoomMemberAccount(String bid, boolean isDebug);

        void startRoomMemberAccountPolling(String bid);

        void destroy();
    }
}
