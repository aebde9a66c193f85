/*
 * Describes one ranked entry of an exam, used both as the single reply for a session's or a user's
 * place and as each item of an ExamRankingPageResult. Jackson maps the snake_case reply keys onto
 * the fields, and the plain getters and setters add no checks.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's place in an exam's ranking: rank, this session's and the best score, time taken, and
 * who it is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExamRanking implements Serializable {
    /**
     * Position as the service sent it; it stays 0 when the reply has no ranking field.
     */
    @JsonProperty("ranking")
    private int ranking;
    @JsonProperty("score")
    private float score;
    /**
     * Sent beside this session's score so one entry can show both; neither value is derived here.
     */
    @JsonProperty("best_score")
    private float bestScore;
    @JsonProperty("cost_times")
    private long costTimes;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("user_name")
    private String userName;
    /**
     * Kept as text and null when the reply has no photo_url.
     */
    @JsonProperty("photo_url")
    private String photoUrl;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getBestScore() {
        return bestScore;
    }

    public void setBestScore(float bestScore) {
        this.bestScore = bestScore;
    }

    public long getCostTimes() {
        return costTimes;
    }

    public void setCostTimes(long costTimes) {
        this.costTimes = costTimes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
