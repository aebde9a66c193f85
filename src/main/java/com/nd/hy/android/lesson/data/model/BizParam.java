package com.nd.hy.android.lesson.data.model;

import java.io.Serializable;

/**
 * The business values handed to other components with a course (its id).
 */
public class BizParam implements Serializable {
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public static class Builder {
        private final BizParam mBizParam = new BizParam();

        public Builder setCourseId(String courseId) {
            mBizParam.courseId = courseId;
            return this;
        }

        public BizParam build() {
            return mBizParam;
        }
    }
}
