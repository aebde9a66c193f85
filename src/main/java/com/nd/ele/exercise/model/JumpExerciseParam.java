/*
 * Immutable values for opening the answering page. It can only be made through the nested Builder,
 * because the constructor is private and there are no setters. Each Builder setter returns the
 * builder for chaining, and build() copies the builder's current fields into a new object, so one
 * builder can produce several params. Fields left unset keep Java defaults: null strings, jumpType
 * 0 and isShowQa false.
 */
package com.nd.ele.exercise.model;

import java.io.Serializable;

/**
 * 打开练习答题页的参数。jumpType：1 练习模式，2 考试模式，3 查看解析。
 */
public class JumpExerciseParam implements Serializable {

    /**
     * Not checked against the documented values 1, 2 and 3; a builder that never sets it yields 0.
     */
    private int jumpType;
    private String sessionId;
    private String courseId;
    private String tagType;
    private String tagValue;
    private String tagName;
    /**
     * Read through getIsShowQa rather than isShowQa, matching the builder's setIsShowQa.
     */
    private boolean isShowQa;
    private String qaParams;

    private JumpExerciseParam(Builder builder) {
        jumpType = builder.jumpType;
        sessionId = builder.sessionId;
        courseId = builder.courseId;
        tagType = builder.tagType;
        tagValue = builder.tagValue;
        tagName = builder.tagName;
        isShowQa = builder.isShowQa;
        qaParams = builder.qaParams;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getSessionId() {
        return sessionId;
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

    public boolean getIsShowQa() {
        return isShowQa;
    }

    public String getQaParams() {
        return qaParams;
    }

    public static class Builder {
        private int jumpType;
        private String sessionId;
        private String courseId;
        private String tagType;
        private String tagValue;
        private String tagName;
        private boolean isShowQa;
        private String qaParams;

        public Builder setJumpType(int jumpType) {
            this.jumpType = jumpType;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setCourseId(String courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder setTagType(String tagType) {
            this.tagType = tagType;
            return this;
        }

        public Builder setTagValue(String tagValue) {
            this.tagValue = tagValue;
            return this;
        }

        public Builder setTagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public Builder setIsShowQa(boolean isShowQa) {
            this.isShowQa = isShowQa;
            return this;
        }

        public Builder setQaParams(String qaParams) {
            this.qaParams = qaParams;
            return this;
        }

        /**
         * Each call makes a new object; later builder changes do not reach objects already built.
         */
        public JumpExerciseParam build() {
            return new JumpExerciseParam(this);
        }
    }
}
