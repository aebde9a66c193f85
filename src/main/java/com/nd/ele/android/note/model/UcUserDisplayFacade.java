/*
 * Jackson-mapped user info used for display: numeric id, display name, avatar icon and an
 * organisation block holding a real name. Unknown keys are ignored at both levels.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用于显示的用户信息：用户 id、显示名、头像与机构信息中的真实姓名。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcUserDisplayFacade implements Serializable {

    @JsonProperty("user_id")
    private long userId;

    /**
     * When null or empty, NoteItemViewModel shows the numeric user id instead.
     */
    @JsonProperty("display_name")
    private String displayName;

    /**
     * Served as the avatar URL; null when the key is absent.
     */
    @JsonProperty("icon")
    private String icon;

    /**
     * Nested object under org_exinfo; null when the key is absent.
     */
    @JsonProperty("org_exinfo")
    private OrgExinfo orgExinfo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public OrgExinfo getOrgExinfo() {
        return orgExinfo;
    }

    public void setOrgExinfo(OrgExinfo orgExinfo) {
        this.orgExinfo = orgExinfo;
    }

    /**
     * Holds only real_name from the organisation block; its other keys are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrgExinfo implements Serializable {

        @JsonProperty("real_name")
        private String realName;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
