// Stand-in for the org service's user info: nick and real name, the user's org (id, name, code)
// gender, signature, its extra fields and the org node it is in.
package com.nd.social3.org;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    @SerializedName("user_id")
    private long uid;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("real_name")
    private String realName;
    @SerializedName("org_id")
    private long orgId;
    @SerializedName("org_name")
    private String orgName;
    @SerializedName("org_code")
    private String orgCode;
    @SerializedName("gender")
    private int gender;
    @SerializedName("signature")
    private String signature;
    @SerializedName("node_id")
    private long nodeId;
    @SerializedName("ext_info")
    private Map<String, Object> extInfo = new HashMap<>();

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

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public Map<String, Object> getExtInfo() {
        return extInfo == null ? new HashMap<String, Object>() : extInfo;
    }

    /** 1 male, 2 female, 0 not given. */
    public int getGender() {
        return gender;
    }

    public String getSignature() {
        return signature;
    }

    public long getNodeId() {
        return nodeId;
    }
}
