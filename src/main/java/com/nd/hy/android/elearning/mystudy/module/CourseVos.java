/*
 * Holds one in-progress course read from the my-study JSON through snake-case keys such as
 * course_id; unknown keys are skipped.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A course the user is studying: its id, name, cover and progress.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVos implements Serializable {
    @JsonProperty("course_id")
    private String courseId;
    @JsonProperty("course_name")
    private String courseName;
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * A missing progress key leaves the primitive at 0, not null, so absent and zero progress look
     * the same.
     */
    @JsonProperty("progress")
    private int progress;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getProgress() {
        return progress;
    }
}
