/*
 * Jackson model of the user's answer data for one session. It has only getters, so its values stay
 * exactly as parsed. Keys that no field names are ignored. A missing key leaves a number at 0, a
 * boolean at false and a String at null.
 */
package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user's answer data of one exam session: scores, times and the evaluation result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExamData implements Serializable {
    /**
     * The total score, held as sent. It is not recomputed from objectScore and subjectScore.
     */
    @JsonProperty("score")
    private float score;
    @JsonProperty("object_score")
    private float objectScore;
    @JsonProperty("subject_score")
    private float subjectScore;
    @JsonProperty("correct_rate")
    private float correctRate;
    /**
     * Held as a long, exactly as the service sends it.
     */
    @JsonProperty("cost_times")
    private long costTimes;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("finish_time")
    private String finishTime;
    @JsonProperty("result_code")
    private String resultCode;
    @JsonProperty("answer_after_exam_end")
    private boolean answerAfterExamEnd;
    /**
     * A missing key leaves this at 0, which is none of the values 1, 2 or 3.
     */
    @JsonProperty("paper_question_type")
    private int paperQuestionType;
    /**
     * Kept beside questionCount and the service's correctRate. Nothing here derives one value from
     * the others, so they are read as sent.
     */
    @JsonProperty("correct_count")
    private int correctCount;
    @JsonProperty("question_count")
    private int questionCount;
    @JsonProperty("result_text")
    private String resultText;
    /**
     * Null when the key is absent.
     */
    @JsonProperty("result_url")
    private String resultUrl;

    /** 1 objective questions only, 2 subjective only, 3 both. */
    public int getPaperQuestionType() {
        return paperQuestionType;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getResultText() {
        return resultText;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public float getScore() {
        return score;
    }

    public float getObjectScore() {
        return objectScore;
    }

    public float getSubjectScore() {
        return subjectScore;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public long getCostTimes() {
        return costTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isAnswerAfterExamEnd() {
        return answerAfterExamEnd;
    }
}
