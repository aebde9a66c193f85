package com.nd.hy.android.enroll.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's enrollment in a unit. Status: 0 waiting for audit, 1 refused, 2 waiting for payment,
 * 3 cancelled, 4 enrolled.
 */
public class UserEnroll implements Serializable {
    @SerializedName("unit_id")
    private String unit_id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("status")
    private int status;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }
}
