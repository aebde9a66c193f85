// Stand-in for the live SDK's gift total contract.
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;

public interface ILiveGiftCountContract {
    interface View {
        void refreshGiftCount(LiveGiftCountEntity liveGiftCountEntity, BaseException exp);
    }

    interface Presenter {
        void refreshGiftCount(String bid, String type);
    }
}
