/*
 * Holds the remembered option indexes for question type, question count and mode, which
 * ExerciseSettingCache saves per user. The values are positions in option groups, not request
 * values; ExerciseMapUtil turns each index into the string or count sent to the server.
 */
package com.nd.ele.exercise.model;

import java.io.Serializable;

/**
 * 用户上次选择的练习设置：题目类型、题数与做题模式，均为各选项组中的序号。
 */
public class ExerciseSetting implements Serializable {

    private int exerciseType;

    private int exerciseCount;

    private int exerciseMode;

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }
}
