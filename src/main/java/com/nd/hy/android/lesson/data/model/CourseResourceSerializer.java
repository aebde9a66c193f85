package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.Resource;

import java.io.Serializable;

/**
 * A resource of the course as the course service nests it (the live nearest in time).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceSerializer implements Serializable {
    @JsonProperty("resource_data")
    private Resource resourceData;

    public Resource getResourceData() {
        return resourceData;
    }
}
