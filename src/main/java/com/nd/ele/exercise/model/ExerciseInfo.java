/*
 * Summary of one exercise session read from JSON: session_id and status, with unknown fields
 * ignored. UserCourseTagStat carries it as the last exercise, and
 * ExerciseMapUtil.isExerciseAvailable treats a status of doing as resumable.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 一次练习的概要：会话与状态。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseInfo implements Serializable {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("status")
    private String status;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
