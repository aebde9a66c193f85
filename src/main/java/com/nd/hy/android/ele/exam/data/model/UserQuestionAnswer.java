/*
 * Carries one quiz answer both ways: read from the service's answer replies, and built by the
 * two-argument constructor for the save request, where its question id also fills the request
 * path.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user's answer to one quiz of a session, and whether the service judged it right.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserQuestionAnswer implements Serializable {
    @JsonProperty("question_id")
    private String mQuestionId;
    @JsonProperty("answer")
    private String mAnswer;
    /**
     * Set only from replies; an answer built locally keeps false.
     */
    @JsonProperty("is_right")
    private boolean mRight;

    public UserQuestionAnswer() {
    }

    public UserQuestionAnswer(String questionId, String answer) {
        mQuestionId = questionId;
        mAnswer = answer;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public boolean isRight() {
        return mRight;
    }
}
