package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's donations in one currency: the currency, the amount and its picture.
 */
public class LoveFoundationTotalItemBean implements Serializable {

    @SerializedName("currency")
    private String currency;

    @SerializedName("amount")
    private String amount;

    @SerializedName("pic")
    private String pic;

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getPic() {
        return pic;
    }

}
