// Stand-in for the sign-in service's account SDK: an account's public profile.
package com.nd.uc.account.bean;

import java.util.HashMap;
import java.util.Map;

public class User {
    private long uid;
    private String nickName;
    private String orgUserCode;
    private String orgCode;
    private long orgId;
    private Org orgInfo;
    private int mobileStatus;
    private int emailStatus;
    private String realName;
    private int createType;

    public User() {
    }

    public User(long uid, String nickName, String orgUserCode, String orgCode, long orgId, Org orgInfo,
                int mobileStatus, int emailStatus) {
        this.uid = uid;
        this.nickName = nickName;
        this.orgUserCode = orgUserCode;
        this.orgCode = orgCode;
        this.orgId = orgId;
        this.orgInfo = orgInfo;
        this.mobileStatus = mobileStatus;
        this.emailStatus = emailStatus;
        this.realName = nickName;
    }

    /** An org user as the service lists it for its person account: createType 1 bound by the user, 2 joined. */
    public User(long uid, String nickName, String orgUserCode, String orgCode, long orgId, Org orgInfo,
                int mobileStatus, int emailStatus, int createType) {
        this(uid, nickName, orgUserCode, orgCode, orgId, orgInfo, mobileStatus, emailStatus);
        this.createType = createType;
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

    public String getOrgUserCode() {
        return orgUserCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public long getOrgId() {
        return orgId;
    }

    public Org getOrgInfo() {
        return orgInfo;
    }

    /** 1 when a mobile is bound. */
    public int getMobileStatus() {
        return mobileStatus;
    }

    /** 1 when an e-mail is bound. */
    public int getEmailStatus() {
        return emailStatus;
    }

    public int getCreateType() {
        return createType;
    }

    public Map<String, Object> getExtByStandard() {
        return new HashMap<>();
    }
}
