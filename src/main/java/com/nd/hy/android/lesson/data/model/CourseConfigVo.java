/*
 * Holds a course's study start and end times as the JSON sends them; unknown fields are ignored
 * and a missing one stays null.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A course's configured study period.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseConfigVo implements Serializable {
    /**
     * Kept as raw strings; nothing in this class parses them.
     */
    @JsonProperty("study_start_time")
    private String studyStartTime;
    @JsonProperty("study_end_time")
    private String studyEndTime;

    public String getStudyStartTime() {
        return studyStartTime;
    }

    public String getStudyEndTime() {
        return studyEndTime;
    }
}
