package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where in a resource a question was asked, as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements Serializable {
    @JsonProperty("location")
    private String location;

    public String getLocation() {
        return location;
    }
}
