// Stand-in for the live SDK's chat message recorded during a broadcast and kept with its replay.
package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageItems {
    private String user_id;
    private String convmsgid;
    private long msg_time;
    private String content;

    public String getUser_id() {
        return user_id;
    }

    public String getConvmsgid() {
        return convmsgid;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public String getContent() {
        return content;
    }
}
