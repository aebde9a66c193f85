/*
 * Jackson envelope of a reward message: the cmd string and a nested body. Unknown JSON properties
 * are skipped, and a missing body leaves message null.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 打赏消息（cmd 为 ENTERTAINMENT_REWARD）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsg {
    private String cmd;
    private LiveNewRewardMsgBody message;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public LiveNewRewardMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveNewRewardMsgBody message) {
        this.message = message;
    }
}
