/*
 * Holds one component's entry in the JSON list that the config centre returns.
 */
package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * The config-centre settings of one component.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigResponse {

    @JsonProperty("component_id")
    private String componentId;

    @JsonProperty("properties")
    private Map<String, Object> properties;

    public String getComponentId() {
        return componentId;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
