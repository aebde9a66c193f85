// Stand-in for the sign-in service's older client SDK: a user's profile.
package com.nd.smartcan.accountclient.core;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final long uid;
    private final String nickName;
    private final String orgUserCode;
    private final Map<String, Object> orgExInfo = new HashMap<>();

    public User(long uid, String nickName, String orgUserCode) {
        this.uid = uid;
        this.nickName = nickName;
        this.orgUserCode = orgUserCode;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrgUserCode() {
        return orgUserCode;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }
}
