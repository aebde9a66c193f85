/*
 * Result of an exercise session read from JSON: the session id plus the total, done and correct
 * question counts, with unknown fields ignored. A count missing from the JSON reads as 0.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 练习结果：总题数、已做、答对。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseResult implements Serializable {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("total_question")
    private int totalQuestion;

    @JsonProperty("done_question")
    private int doneQuestion;

    @JsonProperty("correct_question")
    private int correctQuestion;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public int getDoneQuestion() {
        return doneQuestion;
    }

    public void setDoneQuestion(int doneQuestion) {
        this.doneQuestion = doneQuestion;
    }

    public int getCorrectQuestion() {
        return correctQuestion;
    }

    public void setCorrectQuestion(int correctQuestion) {
        this.correctQuestion = correctQuestion;
    }

    /** 题目全部答对：答对的题数达到总题数 */
    public boolean isAllCorrect() {
        // Uses >= rather than ==, so 10 correct of 10 is true. A total of 0, which includes a
        // missing total_question, is true for any non-negative correct count.
        return correctQuestion >= totalQuestion;
    }
}
