package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The business data of a question: the type of resource it was asked on and the place in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BizData implements Serializable {
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("location")
    private Location location;

    public String getResourceType() {
        return resourceType;
    }

    public Location getLocation() {
        return location;
    }
}
