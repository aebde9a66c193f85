/*
 * Holds the config entries that Jackson reads from the "items" array of the configs response. The
 * list stays null when that field is absent, which callers check before iterating.
 */
package com.nd.notice.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class ConfigTypeList {
    @JsonProperty("items")
    private List<ConfigType> mConfigTypeList;

    public ConfigTypeList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ConfigType> getConfigTypeList() {
        return mConfigTypeList;
    }

    public void setConfigTypeList(List<ConfigType> configTypeList) {
        mConfigTypeList = configTypeList;
    }
}
