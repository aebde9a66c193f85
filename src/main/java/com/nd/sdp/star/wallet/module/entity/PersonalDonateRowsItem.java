/*
 * Gson copies each snake_case key of one bill row into a String field, and the getters return
 * those fields as they are. Amount and time stay as text with no parsing, and a key missing from
 * the JSON gives null.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One donation bill.
 */
public class PersonalDonateRowsItem implements Serializable {

    @SerializedName("project_name")
    private String projectName;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("currency")
    private String currency;

    /**
     * Kept as the server's text, so no number conversion or rounding happens here.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("donate_time")
    private String donateTime;

    public String getProjectName() {
        return projectName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getDonateTime() {
        return donateTime;
    }

}
