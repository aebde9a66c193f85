// Stand-in for the org SDK's user record: the user's org and its extra fields.
package com.nd.social3.org;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    @SerializedName("user_id")
    private long uid;
    @SerializedName("org_id")
    private long orgId;
    @SerializedName("org_name")
    private String orgName;
    @SerializedName("org_code")
    private String orgCode;
    @SerializedName("real_name")
    private String realName;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("ext_info")
    private Map<String, Object> extInfo = new HashMap<>();

    public long getUid() {
        return uid;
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

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public Map<String, Object> getExtInfo() {
        return extInfo == null ? new HashMap<String, Object>() : extInfo;
    }
}
