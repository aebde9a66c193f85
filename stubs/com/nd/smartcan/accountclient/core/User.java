// Stand-in for the sign-in service's older client SDK: a user's profile.
package com.nd.smartcan.accountclient.core;

import java.util.HashMap;
import java.util.Map;

public class User {
    private long uid;
    private final String nickName;
    private final String orgUserCode;
    private final Map<String, Object> orgExInfo = new HashMap<>();
    private String userName;
    private OrgNode orgNode;

    /** A user known by nothing yet; its uid is set afterwards. */
    public User() {
        this(0, null, null);
    }

    public User(long uid, String nickName, String orgUserCode) {
        this.uid = uid;
        this.nickName = nickName;
        this.orgUserCode = orgUserCode;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The user's extra fields; the org user code is among them when the user has one. */
    public Map<String, Object> getUserExInfo() {
        Map<String, Object> exInfo = new HashMap<>();
        if (orgUserCode != null) {
            exInfo.put("org_user_code", orgUserCode);
        }
        return exInfo;
    }

    public OrgNode getOrgNode() {
        return orgNode;
    }

    public void setOrgNode(OrgNode orgNode) {
        this.orgNode = orgNode;
    }

    /** The avatar address of this user in the given realm and size; the stand-in serves none. */
    public String getAvatar(String realm, int size) {
        return "";
    }
}
