/*
 * Argument holder for a check screen, adding a subtitle string resource, a mobile number and an
 * operation-type code to the action id kept by the base bean.
 */
package com.nd.sdp.uc.nduc.view.check.bean;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcCheckParamsBean extends NdUcBaseParamsBean {
    private int mSubtitle;
    private int mOpType;
    private String mMobile;

    public NdUcCheckParamsBean(@IdRes int actionId, @StringRes int subtitle, String mobile, int opType) {
        super(actionId);
        this.mSubtitle = subtitle;
        this.mOpType = opType;
        this.mMobile = mobile;
    }

    public String getMobile() {
        return mMobile;
    }

    public int getOpType() {
        return mOpType;
    }

    public int getSubtitle() {
        return mSubtitle;
    }
}
