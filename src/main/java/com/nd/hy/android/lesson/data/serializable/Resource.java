package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A course resource's data; for a live, its end time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource implements Serializable {
    @JsonProperty("live_end_time")
    private String liveEndTime;

    public String getLiveEndTime() {
        return liveEndTime;
    }
}
