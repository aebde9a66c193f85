package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The app's friend policy: whether adding a friend needs the other side's consent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendAppPolicy {
    @JsonProperty("need_confirm")
    private boolean needConfirm;

    public boolean isNeedConfirm() {
        return needConfirm;
    }
}
