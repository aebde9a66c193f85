// Stand-in for the live SDK's summary of what is playing: anchor, title, address and reward kind.
package com.nd.sdp.live.core.play.entity;

public class LivePlayMsg {
    private String zhuboId;
    private String title;
    private String playUrl;
    private String rewardType;

    public String getZhuboId() {
        return zhuboId;
    }

    public void setZhuboId(String zhuboId) {
        this.zhuboId = zhuboId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
