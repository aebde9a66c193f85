// Stand-in for the live SDK's VIP danmaku contract.
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;

public interface LiveVipDanmakuContract {
    interface View {
        void refreshVipDanmakuSend(LiveVipDanmakuSendResp liveVipDanmakuSendResp, Exception exception);
    }

    interface Presenter {
        void sendVipDanmaku(CharSequence content, String bid, long launchMode);
    }
}
