/*
 * Mutable bean describing one remembered login: account, account type, organisation, mobile
 * region, user id, login name type and platform. The @JsonProperty annotations fix the JSON keys,
 * so renaming a field leaves the JSON unchanged, while editing an annotation changes which key is
 * read or written. It implements Serializable so the fragment's newInstance can place it in a
 * Bundle.
 */
package com.nd.sdp.uc.nduc.view.login.history.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class LoginInfo implements Serializable{
    @JsonProperty("account")
    private String mAccount;
    @JsonProperty("account_type")
    private String mAccountType;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("org_code")
    private String mOrgCode;
    @JsonProperty("mobile_region")
    private String mMobileRegion;//手机号区域代码
    @JsonProperty("uId")
    private long mCurrentUserId;
    @JsonProperty("login_type")
    private int mLoginNameType;
    @JsonProperty("platform")
    private String mPlatform;

    /**
     * Jackson needs this no-argument constructor to create the object before filling the annotated
     * fields.
     */
    public LoginInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String mAccountType) {
        this.mAccountType = mAccountType;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String mOrgName) {
        this.mOrgName = mOrgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long mOrgId) {
        this.mOrgId = mOrgId;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String mOrgCode) {
        this.mOrgCode = mOrgCode;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }

    public void setMobileRegion(String mMobileRegion) {
        this.mMobileRegion = mMobileRegion;
    }

    public long getCurrentUserId() {
        return mCurrentUserId;
    }

    public void setCurrentUserId(long mCurrentUserId) {
        this.mCurrentUserId = mCurrentUserId;
    }

    public int getLoginNameType() {
        return mLoginNameType;
    }

    public void setLoginNameType(int mLoginNameType) {
        this.mLoginNameType = mLoginNameType;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String mPlatform) {
        this.mPlatform = mPlatform;
    }
}
