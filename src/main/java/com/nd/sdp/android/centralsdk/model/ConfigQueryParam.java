/*
 * Holds one config-centre query, serialized by Jackson to JSON under the snake_case names given
 * below.
 */
package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 配置中心查询参数: type, code ({appid}||{biz_type}||{org_id}) and the components asked.
 */
public class ConfigQueryParam {

    /**
     * Sent as config_type.
     */
    @JsonProperty("config_type")
    private String configType;

    /**
     * Sent as config_code, with its parts joined by "||" as shown in the class comment.
     */
    @JsonProperty("config_code")
    private String configCode;

    /**
     * Sent as query_list; each entry carries its own component_id and filters.
     */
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
