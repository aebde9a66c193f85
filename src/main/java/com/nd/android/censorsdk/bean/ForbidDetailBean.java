package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The forbid settings of all scopes, and the time (ms) until which the client may keep them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForbidDetailBean implements Serializable {

    private static final long serialVersionUID = -1785413406402291307L;

    @JsonProperty("items")
    private List<ForbidSettingBean> forbidSettingBeanList;
    @JsonProperty("client_expire_at")
    private long clientExpireAtL;

    public List<ForbidSettingBean> getForbidSettingBeanList() {
        return forbidSettingBeanList;
    }

    public long getClientExpireAtL() {
        return clientExpireAtL;
    }
}
