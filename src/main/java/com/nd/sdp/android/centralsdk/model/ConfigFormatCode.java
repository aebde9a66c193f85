package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * One component asked for in a config centre query, with the user filters that narrow it.
 */
public class ConfigFormatCode {

    @JsonProperty("component_id")
    private String componentId;

    @JsonProperty("filters")
    private Map<String, Object> filters;

    public ConfigFormatCode() {
    }

    public ConfigFormatCode(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentId() {
        return componentId;
    }

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
    }
}
