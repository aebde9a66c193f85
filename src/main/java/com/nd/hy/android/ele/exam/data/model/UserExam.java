/*
 * Describes one answering session as the exam service returns it, for example as the submit reply
 * or as an item of a history page, with its exam, session, status code and nested result data;
 * Jackson fills the fields directly and the class exposes getters only.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One answering session of an exam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExam implements Serializable {
    @JsonProperty("exam_id")
    private String mExamId;
    @JsonProperty("session_id")
    private String mSessionId;
    @JsonProperty("status")
    private int mStatus;
    @JsonProperty("user_exam_data")
    private UserExamData mUserExamData;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getStatus() {
        return mStatus;
    }

    public UserExamData getUserExamData() {
        return mUserExamData;
    }
}
