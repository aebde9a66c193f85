package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A course's plugin settings: whether the AI study assistant is on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessCoursePluginConfig {
    @JsonProperty("ai_enabled")
    private boolean aiEnabled;

    public boolean isAiEnabled() {
        return aiEnabled;
    }
}
