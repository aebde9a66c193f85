/*
 * Gson fills the single array from the total_amount key, and the getter returns that array itself,
 * or null when the key is absent.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's donations, one entry a currency.
 */
public class QueryPersonalDonateAmountResultInfo implements Serializable {

    @SerializedName("total_amount")
    private LoveFoundationTotalItemBean[] total_amount;

    public LoveFoundationTotalItemBean[] getTotal_amount() {
        return total_amount;
    }

}
