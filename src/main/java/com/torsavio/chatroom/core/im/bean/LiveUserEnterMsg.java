/*
 * Jackson envelope of a viewer-entered message: the cmd string plus a nested body. Unknown JSON
 * properties are ignored, and a missing body leaves message null.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 观众进入直播间的消息（cmd 为 LIVE_USER_ENTER）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveUserEnterMsg {
    private String cmd;
    private LiveUserEnterMsgBody message;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public LiveUserEnterMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveUserEnterMsgBody message) {
        this.message = message;
    }
}
