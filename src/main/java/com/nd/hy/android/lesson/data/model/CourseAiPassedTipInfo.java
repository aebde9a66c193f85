package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Whether the AI assistant shows the tip after the course is passed (the user may switch it off).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseAiPassedTipInfo {
    @JsonProperty("enable")
    private boolean enable = true;

    public boolean getEnable() {
        return enable;
    }
}
