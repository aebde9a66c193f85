/*
 * Immutable inputs for the result page, set once through the eight-argument constructor and read
 * through getters; being Serializable, it can travel in an Intent or Bundle extra. latestTime is
 * kept as a String, while GatewayClient.getExerciseResult takes latest_time as a long, so it must
 * be parsed before being passed to that call.
 */
package com.nd.ele.exercise.model;

import java.io.Serializable;

/**
 * 练习结果页的入参：会话、最近作答时间、课程与标签、是否显示问答与问答参数。
 */
public class RequestResultParam implements Serializable {

    private String sessionId;
    private String latestTime;
    private String courseId;
    private String tagType;
    private String tagValue;
    private String tagName;
    private String qaParam;
    private boolean isShowQa;

    /**
     * Argument order matters: seven of the eight parameters are Strings, so swapping two of them,
     * for example tagType and tagValue, still compiles.
     */
    public RequestResultParam(String sessionId, String latestTime, String courseId, String tagType, String tagValue, String tagName, String qaParam, boolean isShowQa) {
        this.sessionId = sessionId;
        this.latestTime = latestTime;
        this.courseId = courseId;
        this.tagType = tagType;
        this.tagValue = tagValue;
        this.tagName = tagName;
        this.qaParam = qaParam;
        this.isShowQa = isShowQa;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLatestTime() {
        return latestTime;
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

    public String getTagName() {
        return tagName;
    }

    public String getQaParam() {
        return qaParam;
    }

    public boolean getIsShowQa() {
        return isShowQa;
    }

    @Override
    public String toString() {
        // Lists every field for logging; null fields print as null.
        return "RequestResultParam{"
                + "sessionId=" + sessionId
                + ", latestTime=" + latestTime
                + ", courseId=" + courseId
                + ", tagType=" + tagType
                + ", tagValue=" + tagValue
                + ", tagName=" + tagName
                + ", qaParam=" + qaParam
                + ", isShowQa=" + isShowQa + "}";
    }
}
