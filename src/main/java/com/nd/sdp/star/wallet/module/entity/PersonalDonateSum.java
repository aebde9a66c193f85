package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The total of the listed bills in one currency.
 */
public class PersonalDonateSum implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("amount")
    private String amount;

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }

}
