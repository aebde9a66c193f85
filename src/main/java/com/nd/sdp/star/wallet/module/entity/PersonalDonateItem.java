package com.nd.sdp.star.wallet.module.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A choice of a bill filter (a channel or a currency): its code and name.
 */
public class PersonalDonateItem implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
