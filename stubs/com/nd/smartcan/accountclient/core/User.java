// Stand-in for the UC account client's user: uid, names, the user's and org's extra fields, and
// the org node. The extra fields are plain maps that the account service fills.
package com.nd.smartcan.accountclient.core;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final long uid;
    private String userName;
    private String nickName;
    private final Map<String, Object> userExInfo = new HashMap<>();
    private final Map<String, Object> orgExInfo = new HashMap<>();
    private OrgNode orgNode;

    public User(long uid, String userName) {
        this.uid = uid;
        this.userName = userName;
        this.nickName = userName;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Map<String, Object> getUserExInfo() {
        return userExInfo;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }

    public OrgNode getOrgNode() {
        return orgNode;
    }

    public void setOrgNode(OrgNode orgNode) {
        this.orgNode = orgNode;
    }
}
