/*
 * Parameter bean for the org password-reset view model: it passes the action id to the base bean
 * and adds the current step number and the total number of steps, which stay fixed after
 * construction.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcResetPasswordOrgParamsBean extends NdUcBaseParamsBean {

    private int mProgress;
    private int mMaxProgress;

    public NdUcResetPasswordOrgParamsBean(int mActionId, int progress, int maxProgress) {
        super(mActionId);
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }
}
