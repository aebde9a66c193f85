/*
 * Holds the personal login screen's start values: the action id kept by the base bean, plus the
 * prefilled account and mobile region code that the view model's init reads.
 */
package com.nd.sdp.uc.nduc.view.login.person.viewmodel;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

/**
 * 个人登录界面Bean
 */
public class NdUcPersonLoginParamsBean extends NdUcBaseParamsBean {
    private String mAccount;
    private String mMobileRegion;

    public NdUcPersonLoginParamsBean(int mActionId, String account, String mobileRegion) {
        super(mActionId);
        this.mAccount = account;
        this.mMobileRegion = mobileRegion;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAccount() {
        return mAccount;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }
}
