package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A study task of the user: its name, progress (per cent), status (0 under way, 1 finished) and
 * the time it ends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskVo implements Serializable {
    @JsonProperty("task_id")
    private String taskId;
    @JsonProperty("task_name")
    private String taskName;
    @JsonProperty("progress")
    private int progress;
    @JsonProperty("status")
    private int status;
    @JsonProperty("end_time")
    private String endTime;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }
}
