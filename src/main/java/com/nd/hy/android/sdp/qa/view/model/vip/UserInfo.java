package com.nd.hy.android.sdp.qa.view.model.vip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's info from the user-info service, with the VIP badge.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo implements Serializable {
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("vip_param")
    private VipParams vipParam;

    public long getUserId() {
        return userId;
    }

    public VipParams getVipParam() {
        return vipParam;
    }
}
