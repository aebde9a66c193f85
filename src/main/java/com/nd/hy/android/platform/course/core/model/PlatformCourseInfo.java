package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;

/**
 * A course as the course study library sees it: its id, title and the extra values of the course
 * component.
 */
public class PlatformCourseInfo implements Serializable {
    private String courseId;
    private String title;
    private ExtendData exData = new ExtendData();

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

    public ExtendData getExData() {
        return exData;
    }
}
