/*
 * Author data shared by questions, answers and replies, parsed from a "user_info" object. The VIP
 * badge can come in the JSON, or it can be set afterwards through setVip, which ReplyItem.setVip
 * calls.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.nd.hy.android.sdp.qa.view.model.vip.VipParams;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The author of a question, answer or reply: id, name, avatar and VIP badge.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcUserInfo implements Serializable {
    /**
     * Boxed Long, so a missing "user_id" gives null, not 0. Unboxing a null value throws.
     */
    @JsonProperty("user_id")
    private Long userId;
    @JsonProperty("display_name")
    private String ucName;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("vip")
    private VipParams vip;

    public Long getUserId() {
        return userId;
    }

    public String getUcName() {
        return ucName;
    }

    public String getIcon() {
        return icon;
    }

    public VipParams getVip() {
        return vip;
    }

    /**
     * Replaces the whole badge. Passing null clears it.
     */
    public void setVip(VipParams vip) {
        this.vip = vip;
    }
}
