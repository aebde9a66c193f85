/*
 * Body holding the list of user ids for a user-info request, under the "user_ids" key. The ids are
 * strings here, while UserInfo reads them back as numbers.
 */
package com.nd.hy.android.sdp.qa.view.model.vip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The users whose info is asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserIds implements Serializable {
    @JsonProperty("user_ids")
    private List<String> userIds;

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
