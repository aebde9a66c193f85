/*
 * Response of GatewayClient.getExerciseResult, pairing the session's ExerciseResult with the
 * CourseTag to study next. Either part is null when its key is missing from the JSON, so callers
 * must check before use.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 练习结果与下一个可学的课程标签。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseResultWrapper implements Serializable {

    @JsonProperty("exercise_result")
    private ExerciseResult exerciseResult;

    @JsonProperty("next_course_tag")
    private CourseTag nextCourseTag;

    public ExerciseResult getExerciseResult() {
        return exerciseResult;
    }

    public void setExerciseResult(ExerciseResult exerciseResult) {
        this.exerciseResult = exerciseResult;
    }

    public CourseTag getNextCourseTag() {
        return nextCourseTag;
    }

    public void setNextCourseTag(CourseTag nextCourseTag) {
        this.nextCourseTag = nextCourseTag;
    }
}
