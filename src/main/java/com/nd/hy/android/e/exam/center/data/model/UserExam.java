package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One answering session of the user in an exam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExam implements Serializable {
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("status")
    private int status;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("end_answer_time")
    private long endAnswerTime;
    @JsonProperty("current_finish_time")
    private String currentFinishTime;
    @JsonProperty("current_answer_after_exam_end")
    private boolean currentAnswerAfterExamEnd;
    @JsonProperty("user_exam_data")
    private UserExamData userExamData;

    public String getSessionId() {
        return sessionId;
    }

    public String getExamId() {
        return examId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndAnswerTime() {
        return endAnswerTime;
    }

    public void setEndAnswerTime(long endAnswerTime) {
        this.endAnswerTime = endAnswerTime;
    }

    public String getCurrentFinishTime() {
        return currentFinishTime;
    }

    public boolean isCurrentAnswerAfterExamEnd() {
        return currentAnswerAfterExamEnd;
    }

    public void setCurrentAnswerAfterExamEnd(boolean currentAnswerAfterExamEnd) {
        this.currentAnswerAfterExamEnd = currentAnswerAfterExamEnd;
    }

    public UserExamData getUserExamData() {
        return userExamData;
    }
}
