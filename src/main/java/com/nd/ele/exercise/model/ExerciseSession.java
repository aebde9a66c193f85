/*
 * Response of ApiClient.createSession: only session_id is read from the JSON and other fields are
 * ignored, so the created session is known by its id alone.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 创建练习后得到的会话。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseSession implements Serializable {

    @JsonProperty("session_id")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
