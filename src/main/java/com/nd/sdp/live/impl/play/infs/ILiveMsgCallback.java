/*
 * Receives messages from the player for the play screen: live load completion and the debug
 * countdown.
 */
package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;

/**
 * 播放界面接收播放器的消息：直播加载完成与调试倒计时
 */
public interface ILiveMsgCallback {
    void liveLoadComplete(LivePlayMsg livePlayMsg);

    void onLiveDebugStart();

    void onLiveDebugProcess(long remainMillis);
}
