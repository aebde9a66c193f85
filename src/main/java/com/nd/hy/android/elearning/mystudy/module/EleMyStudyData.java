/*
 * Holds the user's study figures from the my-study service. Jackson fills them from snake_case
 * JSON keys and skips unknown keys. The class has only getters, so its fields are set only by
 * deserialization.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user's study figures: rank, days studied, study time (seconds), completed courses, and the
 * project they count in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleMyStudyData implements Serializable {
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("rank")
    private String rank;
    @JsonProperty("total_study_day")
    private int totalStudyDay;
    @JsonProperty("total_study_time")
    private Long totalStudyTime = 0L;
    @JsonProperty("total_complete_course")
    private int totalCompleteCourse;

    public String getProjectId() {
        return projectId;
    }

    public String getRank() {
        return rank;
    }

    public int getTotalStudyDay() {
        return totalStudyDay;
    }

    public Long getTotalStudyTime() {
        return totalStudyTime;
    }

    public int getTotalCompleteCourse() {
        return totalCompleteCourse;
    }
}
