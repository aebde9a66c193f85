package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The query sent to the config centre: type, code ({appid}||{biz_type}||{org_id}) and components.
 */
public class ConfigQueryParam {

    @JsonProperty("config_type")
    private String configType;

    @JsonProperty("config_code")
    private String configCode;

    @JsonProperty("query_list")
    private List<ConfigFormatCode> queryList;

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public List<ConfigFormatCode> getQueryList() {
        return queryList;
    }

    public void setQueryList(List<ConfigFormatCode> queryList) {
        this.queryList = queryList;
    }
}
