// Stand-in for the UC account SDK's user: uid, nick name and the org extra info.
package com.nd.smartcan.accountclient.core;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final long uid;
    private String nickName;
    private final Map<String, Object> orgExInfo = new HashMap<>();

    public User(long uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }
}
