package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * One component asked of the config centre ("namespace:name"), with the user filters it is asked
 * under.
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
