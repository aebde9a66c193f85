/*
 * Maps a user-centre user from JSON into read-only fields, with a nested organisation object; both
 * classes ignore unknown JSON keys.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How the user centre shows a user: id, names, avatar and organisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcUserDisplay implements Serializable {
    /**
     * Read as a JSON number, so an absent user_id leaves 0.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("icon")
    private String icon;
    /**
     * Null when the JSON has no org_exinfo, so this must be checked before getNodeName is called
     * on it.
     */
    @JsonProperty("org_exinfo")
    private OrgExinfo orgExinfo;

    public long getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public OrgExinfo getOrgExinfo() {
        return orgExinfo;
    }

    /** The user's organisation node. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrgExinfo implements Serializable {
        /**
         * Null when the organisation JSON has no node_name.
         */
        @JsonProperty("node_name")
        private String nodeName;

        public String getNodeName() {
            return nodeName;
        }
    }
}
