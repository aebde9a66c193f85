/*
 * Jackson-mapped session of an offline course, taken from one entry of the screens list; unknown
 * JSON fields are ignored. Every field is kept as a plain string, so times arrive as unparsed
 * text.
 */
package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A session of an offline course: its id (the enroll unit), name, time and place.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineCourseScreenItem implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * Start and end times stay raw strings; the session list replaces the T with a space and cuts
     * each to 16 characters for display, so that list depends on the text's layout.
     */
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("address")
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }
}
