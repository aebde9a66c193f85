/*
 * Joins a user's display data with that user's exam session, so the score and cost time of this
 * side come from the nested UserExamSession.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.io.Serializable;

/**
 * One side's answering in a PK: who, its state and its session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkAnswer implements Serializable {
    /**
     * Stays 0 when the JSON has no status.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("uc_user_display")
    private UcUserDisplay ucUserDisplay;
    /**
     * Null when the JSON has no user_exam_session.
     */
    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;

    public int getStatus() {
        return status;
    }

    public UcUserDisplay getUcUserDisplay() {
        return ucUserDisplay;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }
}
