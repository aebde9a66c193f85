package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's last studied resource of a course.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResourceRecordVo {
    @JsonProperty("resource_id")
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }
}
