// Stand-in for the live SDK's anchor (user) bean: name, signature, gender, follower count and the current
// user's follow status.
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnchorUser {
    private String nickName;
    private String signature;
    private int gender;
    private long follow_num;
    private long user_id;
    /** 0 or 2 not followed, 1 or 3 followed. */
    private long follow_status;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(long follow_status) {
        this.follow_status = follow_status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(long follow_num) {
        this.follow_num = follow_num;
    }
}
