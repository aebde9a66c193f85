/*
 * Holds the result figures of one session, read by Jackson from the user_exam_data object of a
 * UserExam. Each getter and setter pair has no other logic, so values are exactly what the reply
 * carried, and absent numeric fields stay at zero.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The result of one answering session: scores, time taken, when it began, and for sub type 1 a
 * result code instead of a score.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExamData implements Serializable {
    @JsonProperty("paper_question_type")
    private int paperQuestionType;
    @JsonProperty("sub_type")
    private int subType;
    /**
     * Null when the reply carries no result_code, which is the usual case for sessions that are
     * scored.
     */
    @JsonProperty("result_code")
    private String resultCode;
    @JsonProperty("score")
    private float score;
    /**
     * Kept apart from score; this class neither combines nor compares the two.
     */
    @JsonProperty("object_score")
    private float objectScore;
    @JsonProperty("cost_times")
    private long costTimes;
    /**
     * Kept as the reply's text; it is not parsed into a date here.
     */
    @JsonProperty("start_time")
    private String startTime;

    public int getPaperQuestionType() {
        return paperQuestionType;
    }

    public void setPaperQuestionType(int paperQuestionType) {
        this.paperQuestionType = paperQuestionType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getObjectScore() {
        return objectScore;
    }

    public void setObjectScore(float objectScore) {
        this.objectScore = objectScore;
    }

    public long getCostTimes() {
        return costTimes;
    }

    public void setCostTimes(long costTimes) {
        this.costTimes = costTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
