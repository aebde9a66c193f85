/*
 * Immutable inputs for the start-exercise page, given once through the constructor and read
 * through getters. Its fields match the start_exercise page query in EleExerciseComponent.
 */
package com.nd.ele.exercise.model;

import java.io.Serializable;

/**
 * 开始练习页的入参：课程、标签、标题、是否显示问答与问答参数。
 */
public class StartExerciseParam implements Serializable {

    private String courseId;
    private String tagType;
    private String tagValue;
    private String title;
    private String qaParam;
    private boolean isShowQa;

    /**
     * Five String arguments in a row, so the compiler will not catch courseId, tagType, tagValue,
     * title and qaParam passed in the wrong order.
     */
    public StartExerciseParam(String courseId, String tagType, String tagValue, String title, String qaParam, boolean isShowQa) {
        this.courseId = courseId;
        this.tagType = tagType;
        this.tagValue = tagValue;
        this.title = title;
        this.qaParam = qaParam;
        this.isShowQa = isShowQa;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTagValue() {
        return tagValue;
    }

    public String getTitle() {
        return title;
    }

    public String getQaParam() {
        return qaParam;
    }

    public boolean getIsShowQa() {
        return isShowQa;
    }

    @Override
    public String toString() {
        // Prints all six fields; null ones print as null.
        return "StartExerciseParam{"
                + "courseId=" + courseId
                + ", tagType=" + tagType
                + ", tagValue=" + tagValue
                + ", title=" + title
                + ", qaParam=" + qaParam
                + ", isShowQa=" + isShowQa + "}";
    }
}
