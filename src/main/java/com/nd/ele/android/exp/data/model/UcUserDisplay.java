package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How the user centre shows a user: id, names, organisation node and avatar.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcUserDisplay implements Serializable {
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("node_name")
    private String nodeName;
    @JsonProperty("icon")
    private String icon;

    public long getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getIcon() {
        return icon;
    }
}
