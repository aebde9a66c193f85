/*
 * Carries the counts of the user's studies in each state from the my-study service. Jackson reads
 * them from snake_case keys and ignores unknown keys. Only the two task counts have setters, so
 * callers can change those after reading while the other counts keep the service's values.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How many of the user's studies are in each state: tasks under way and finished, required
 * courses under way, studies under way, finished and enrolling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyStudyStatusCountVo implements Serializable {
    /**
     * As a primitive int, this stays 0 when the key is absent. Under Jackson's default settings a
     * JSON null is also read as 0.
     */
    @JsonProperty("task_studying_count")
    private int taskStudyingCount;
    @JsonProperty("task_complete_count")
    private int taskCompleteCount;
    @JsonProperty("studying_require_course_count")
    private int studyingRequireCourseCount;
    @JsonProperty("studying_count")
    private int studyingCount;
    @JsonProperty("finish_count")
    private int finishCount;
    @JsonProperty("enrolling_count")
    private int enrollingCount;

    public int getTaskStudyingCount() {
        return taskStudyingCount;
    }

    public void setTaskStudyingCount(int taskStudyingCount) {
        this.taskStudyingCount = taskStudyingCount;
    }

    public int getTaskCompleteCount() {
        return taskCompleteCount;
    }

    public void setTaskCompleteCount(int taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
    }

    public int getStudyingRequireCourseCount() {
        return studyingRequireCourseCount;
    }

    public int getStudyingCount() {
        return studyingCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getEnrollingCount() {
        return enrollingCount;
    }
}
