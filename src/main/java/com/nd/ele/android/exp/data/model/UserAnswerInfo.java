/*
 * Maps one user answer both ways: the five-argument constructor builds the answer to send, and
 * Jackson fills the saved copy, including the id, update time and sub answers that only the server
 * sets.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A user's answer to one question of a session, as sent and as saved (with its id, answer sheet
 * and update time).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserAnswerInfo implements Serializable {
    /**
     * Null on an answer built here, so NON_NULL leaves it out of the JSON that is sent.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("answer")
    private String answer;
    /**
     * As a primitive long it is never null, so NON_NULL always writes it, even as 0.
     */
    @JsonProperty("cost_seconds")
    private long costSeconds;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("subs")
    private List<Sub> subs;

    /**
     * Jackson needs this constructor to create the object before it sets the fields from JSON.
     */
    public UserAnswerInfo() {
    }

    /**
     * The argument order differs from the field order, with userPaperAnswerId last; id, updateTime
     * and subs stay null.
     */
    public UserAnswerInfo(String sessionId, String questionId, String answer, long costSeconds,
                          String userPaperAnswerId) {
        this.userPaperAnswerId = userPaperAnswerId;
        this.sessionId = sessionId;
        this.questionId = questionId;
        this.answer = answer;
        this.costSeconds = costSeconds;
    }

    public String getId() {
        return id;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public long getCostSeconds() {
        return costSeconds;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /** The answers of the sub questions, in order. */
    public List<Sub> getSubs() {
        return subs;
    }

    /**
     * A sub question's answer; with no setter and no constructor arguments, only JSON fills it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Sub implements Serializable {
        @JsonProperty("answer")
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
