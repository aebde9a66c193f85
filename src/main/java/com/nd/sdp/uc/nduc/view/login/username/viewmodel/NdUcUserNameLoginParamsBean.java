/*
 * Carries the action id (kept by the base bean) and the account to prefill into the user-name
 * login view model.
 */
package com.nd.sdp.uc.nduc.view.login.username.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcUserNameLoginParamsBean extends NdUcBaseParamsBean{


    String account;

    public NdUcUserNameLoginParamsBean(int mActionId, String account) {
        super(mActionId);
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
