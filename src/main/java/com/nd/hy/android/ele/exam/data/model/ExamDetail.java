package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An exam as the history list needs it: its type and sub type (which result page opens) and the
 * passing score.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamDetail implements Serializable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("sub_type")
    private int subType;
    @JsonProperty("passing_score")
    private float passingScore;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public float getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(float passingScore) {
        this.passingScore = passingScore;
    }
}
