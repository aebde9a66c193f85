/*
 * Read-only holder for the history-login values plus an action id, which is passed to
 * NdUcBaseParamsBean. Every field is assigned once in the constructor and exposed only through
 * getters. The fields mirror LoginInfo, except that the login type is widened to a long and the
 * mobile region is named mobileRegionCode.
 */
package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcHistoryLoginParamsBean extends NdUcBaseParamsBean{
    /**
     * The arguments are positional, and several are adjacent Strings or longs, so swapping account
     * and accountType, or uId and loginTypeId, still compiles.
     */
    public NdUcHistoryLoginParamsBean(int mActionId, String account, String accountType, String orgName, long orgId, String orgCode, String mobileRegionCode, long uId, long loginTypeId) {
        super(mActionId);
        this.mAccount = account;
        this.mAccountType = accountType;
        this.mOrgName = orgName;
        this.mOrgId = orgId;
        this.mOrgCode = orgCode;
        this.mMobileRegionCode = mobileRegionCode;
        this.mUId = uId;
        this.mLoginTypeId = loginTypeId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * There are no setters, so a changed value needs a new instance.
     */
    private String mAccount;
    private String mAccountType;
    private String mOrgName;
    private long mOrgId;
    private String mOrgCode;
    private String mMobileRegionCode;
    private long mUId;
    private long mLoginTypeId;

    public String getAccount() {
        return mAccount;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getMobileRegionCode() {
        return mMobileRegionCode;
    }

    public long getUId() {
        return mUId;
    }

    public long getLoginTypeId() {
        return mLoginTypeId;
    }

}
