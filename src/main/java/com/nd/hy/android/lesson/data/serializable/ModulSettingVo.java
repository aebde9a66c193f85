package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A module of the course (its type, e.g. "collection" or "classmate") and its status (1: on).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModulSettingVo implements Serializable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("status")
    private int status;

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
