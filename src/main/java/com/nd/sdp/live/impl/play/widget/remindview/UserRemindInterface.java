package com.nd.sdp.live.impl.play.widget.remindview;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

/**
 * 播放区域的提示视图
 */
public interface UserRemindInterface {
    /**
     * 切换提示
     *
     * @param style     提示类型
     * @param broadcast 提示所属的直播，可为空
     * @param msg       直播ID或附带的文字
     */
    void switchRemind(Style style, VideoLiveBroadcast broadcast, String msg);

    Style getStyle();
}
