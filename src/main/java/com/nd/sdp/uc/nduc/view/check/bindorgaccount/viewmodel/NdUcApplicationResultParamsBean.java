/*
 * Arguments for the application-result screen: the action id, passed to the base bean, plus the
 * organization name to display.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcApplicationResultParamsBean extends NdUcBaseParamsBean {
    private String mOrgName;

    public NdUcApplicationResultParamsBean(int mActionId, String orgName) {
        super(mActionId);
        this.mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }
}
