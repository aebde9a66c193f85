// Stand-in for the live SDK's anchor and follow status contract.
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.list.bean.AnchorUser;

public interface LiveAnchorFollowStatusContract {
    interface View {
        void setLiveAnchorFollowStatus(AnchorUser anchorUser);
    }

    interface Presenter {
        void requestAnchorUserInfo(long anchorId);
    }
}
