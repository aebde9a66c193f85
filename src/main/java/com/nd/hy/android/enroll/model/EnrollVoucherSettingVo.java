package com.nd.hy.android.enroll.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a unit hands out enroll vouchers.
 */
public class EnrollVoucherSettingVo {
    @SerializedName("enable")
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
