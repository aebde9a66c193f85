package com.nd.hy.android.lesson.core.model;

/**
 * Which resource of which course the open player is to seek, and to where.
 */
public class OpenResourceInfo {
    private final String courseId;
    private final String resourceId;
    private final long location;

    public OpenResourceInfo(String courseId, String resourceId, long location) {
        this.courseId = courseId;
        this.resourceId = resourceId;
        this.location = location;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getLocation() {
        return location;
    }
}
