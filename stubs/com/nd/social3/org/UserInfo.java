// Stand-in for the org service's user info: nick and real name.
package com.nd.social3.org;

public class UserInfo {
    private final long uid;
    private final String nickName;
    private final String realName;

    public UserInfo(long uid, String nickName, String realName) {
        this.uid = uid;
        this.nickName = nickName;
        this.realName = realName;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }
}
