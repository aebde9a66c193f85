// Stand-in for the sign-in service's account SDK: the logged-in account's own info.
package com.nd.uc.account.bean;

public class CurrentUserInfo {
    private final long uid;
    private final String nickName;
    private final String orgName;
    private final long orgId;
    private final String orgUserCode;
    private final String mobile;
    private final String mobileRegion;
    private final String email;
    private final long accountIdWithOrgUser;

    public CurrentUserInfo(long uid, String nickName, String orgName, long orgId, String orgUserCode, String mobile,
                           String mobileRegion, String email, long accountIdWithOrgUser) {
        this.uid = uid;
        this.nickName = nickName;
        this.orgName = orgName;
        this.orgId = orgId;
        this.orgUserCode = orgUserCode;
        this.mobile = mobile;
        this.mobileRegion = mobileRegion;
        this.email = email;
        this.accountIdWithOrgUser = accountIdWithOrgUser;
    }

    /** The person account an org user is bound to, or 0. */
    public long getAccountIdWithOrgUser() {
        return accountIdWithOrgUser;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrgName() {
        return orgName;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgUserCode() {
        return orgUserCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileRegion() {
        return mobileRegion;
    }

    public String getEmail() {
        return email;
    }

    /** 1 when a mobile is bound. */
    public int getMobileStatus() {
        return mobile == null || mobile.isEmpty() ? 0 : 1;
    }

    /** 1 when an e-mail is bound. */
    public int getEmailStatus() {
        return email == null || email.isEmpty() ? 0 : 1;
    }
}
