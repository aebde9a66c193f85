/*
 * Lets the remind view tell its screen whether the not-started preview shows, and which live
 * broadcast it received.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

/**
 * 提示视图通知所在界面：是否显示直播预告，以及取到的直播
 */
public interface UserRemindCallback {
    void onShowUserRemindPre(boolean isShowed, VideoLiveBroadcast videoLiveBroadcast, String userMsgTxt);

    void onSetVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast);
}
