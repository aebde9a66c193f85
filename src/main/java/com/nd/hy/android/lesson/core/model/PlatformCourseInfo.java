package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A business course as its study page's parts see it: its id and title.
 */
public class PlatformCourseInfo implements Serializable {
    private final String courseId;
    private final String title;

    public PlatformCourseInfo(String courseId, String title) {
        this.courseId = courseId;
        this.title = title;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }
}
