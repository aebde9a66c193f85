package com.nd.hy.android.enroll.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the enroll button of a unit shows: the user's enroll status, the price and the settings.
 * The status is the user's enrollment status (see UserEnroll), or -1 when the user has none.
 */
public class EnrollEntranceInfo implements Serializable {
    @SerializedName("status")
    private int status = -1;
    @SerializedName("display_amount")
    private String displayAmount;
    @SerializedName("enroll")
    private EnrollVo enrollVo;

    public int getStatus() {
        return status;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public EnrollVo getEnrollVo() {
        return enrollVo;
    }
}
