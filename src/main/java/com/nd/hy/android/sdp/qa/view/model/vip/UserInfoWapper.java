/*
 * Parses the user-info service response, whose "items" array becomes the list of UserInfo. It
 * stays null when "items" is absent.
 */
package com.nd.hy.android.sdp.qa.view.model.vip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The user-info service's answer: the users asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoWapper implements Serializable {
    @JsonProperty("items")
    private List<UserInfo> userInfos;

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
