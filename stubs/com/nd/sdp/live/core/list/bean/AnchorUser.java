// Stand-in for the live SDK's anchor (user) bean: name, signature, gender and follower count.
package com.nd.sdp.live.core.list.bean;

public class AnchorUser {
    private String nickName;
    private String signature;
    private int gender;
    private long follow_num;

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
