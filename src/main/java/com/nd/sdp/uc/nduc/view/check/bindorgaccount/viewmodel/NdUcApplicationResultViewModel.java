/*
 * View model for the application-result screen that copies the action id and organization name
 * from its params bean; back() calls popFragment from the base class.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

public class NdUcApplicationResultViewModel extends BaseViewModel {
    private String orgName;

    public NdUcApplicationResultViewModel(NdUcApplicationResultParamsBean paramsBean) {
        this.mActionId = paramsBean.getActionId();
        this.orgName = paramsBean.getOrgName();
    }

    public void back() {
        popFragment();
    }

    public String getOrgName() {
        return orgName;
    }
}
