package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Whether the AI assistant shows the tip about the time left before the course ends (the user may switch it off).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseAiDeadlineTipInfo {
    @JsonProperty("enable")
    private boolean enable = true;

    public boolean getEnable() {
        return enable;
    }
}
