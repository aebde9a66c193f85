/*
 * Response of ApiClient.getUserCourseTagStat: how many questions the user has under one course
 * tag, how many of them are wrong, and the last exercise session. The counts read as 0 and
 * lastExerciseInfo as null when their keys are missing from the JSON.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用户在某课程某标签下的练习统计：题目数、错题数与最近一次练习。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCourseTagStat implements Serializable {

    @JsonProperty("question_count")
    private int questionCount;

    @JsonProperty("wrong_question_count")
    private int wrongQuestionCount;

    /**
     * Check its status with ExerciseMapUtil.isExerciseAvailable to tell whether the last session
     * can be resumed.
     */
    @JsonProperty("last_exercise_info")
    private ExerciseInfo lastExerciseInfo;

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public ExerciseInfo getLastExerciseInfo() {
        return lastExerciseInfo;
    }

    public void setLastExerciseInfo(ExerciseInfo lastExerciseInfo) {
        this.lastExerciseInfo = lastExerciseInfo;
    }
}
