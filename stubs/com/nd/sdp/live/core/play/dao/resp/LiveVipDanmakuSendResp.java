// Stand-in for the live SDK's answer to a VIP danmaku: how many the user sent and may send.
package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipDanmakuSendResp {
    private long num;
    private long max_num;

    public long getNum() {
        return num;
    }

    public long getMax_num() {
        return max_num;
    }
}
