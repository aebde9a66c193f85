/*
 * Request body that ApiClient.createSession posts, serialized with the snake_case name given on
 * each field. Question type and mode are free strings that this class does not check.
 * ExerciseMapUtil turns option indexes into strings of this kind: the question types all, undone
 * and wrong, and the modes practice and exam.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 创建练习会话的请求：课程、标签、题目类型、做题模式与题数。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseParam implements Serializable {

    @JsonProperty("course_id")
    private String courseId;

    @JsonProperty("tag_type")
    private String tagType;

    @JsonProperty("tag_value")
    private String tagValue;

    @JsonProperty("question_type")
    private String questionType;

    @JsonProperty("exercise_mode")
    private String exerciseMode;

    /**
     * A primitive int, so it is never absent: an unset count is written as 0.
     * ExerciseMapUtil.getExerciseCount caps a chosen count at the number of available questions.
     */
    @JsonProperty("question_count")
    private int questionCount;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(String exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }
}
