package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's answering session of an exam or PK: score and cost time in seconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExamSession implements Serializable {
    @JsonProperty("id")
    private String userExamSessionId;
    @JsonProperty("score")
    private double score;
    @JsonProperty("fix_cost_time")
    private long fixCostTime;

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public double getScore() {
        return score;
    }

    public long getFixCostTime() {
        return fixCostTime;
    }
}
