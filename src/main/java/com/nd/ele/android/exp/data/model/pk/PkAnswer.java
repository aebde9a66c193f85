package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One side's answering in a PK record: its state and session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkAnswer implements Serializable {
    @JsonProperty("status")
    private int status;
    @JsonProperty("user_exam_session_id")
    private String userExamSessionId;
    @JsonProperty("score")
    private double score;

    public int getStatus() {
        return status;
    }

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public double getScore() {
        return score;
    }
}
