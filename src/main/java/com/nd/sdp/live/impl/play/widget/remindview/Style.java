package com.nd.sdp.live.impl.play.widget.remindview;

/**
 * 播放区域给用户的提示
 */
public enum Style {
    /** 无提示，正在播放 */
    NONE,
    /** 加载中 */
    LIVE_LOADING,
    /** 直播尚未开始 */
    LIVE_PRE,
    /** 直播已结束 */
    LIVE_END,
    /** 播放失败 */
    PLAY_FAIL,
    /** 正在使用移动网络 */
    NET_IS_MOBILE
}
