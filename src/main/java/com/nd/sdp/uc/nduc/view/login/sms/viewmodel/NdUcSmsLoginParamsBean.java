/*
 * Carries the action id, mobile number and mobile region that open the SMS login screen to its
 * view model.
 */
package com.nd.sdp.uc.nduc.view.login.sms.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcSmsLoginParamsBean extends NdUcBaseParamsBean {

    private String mMobile;
    private String mMobileRegion;

    /**
     * Either string may be null or empty; the view model then focuses the mobile field instead of
     * the code field.
     */
    public NdUcSmsLoginParamsBean(int mActionId,String mobile, String mobileRegion) {
        super(mActionId);
        this.mMobile = mobile;
        this.mMobileRegion = mobileRegion;
    }

    public String getMobile(){
        return mMobile;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }
}
