/*
 * Jackson bean for a viewer entering the room, bound from the keys user_id, level and vip_level.
 * Unknown properties are ignored, and absent levels stay 0.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 进入直播间的观众：用户 id、经验等级与 VIP 等级
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveUserEnterMsgBody {
    private String user_id;
    private long level;
    private long vip_level;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getVip_level() {
        return vip_level;
    }

    public void setVip_level(long vip_level) {
        this.vip_level = vip_level;
    }
}
