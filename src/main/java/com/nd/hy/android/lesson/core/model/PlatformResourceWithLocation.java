/*
 * Pairs a course id with a resource and a start place, all fixed at construction. The place is
 * kept apart from the resource's own location field, which this class neither reads nor changes.
 */
package com.nd.hy.android.lesson.core.model;

/**
 * A resource of a course to open at a place (ms into it).
 */
public class PlatformResourceWithLocation {
    private final String courseId;
    private final PlatformResource platformResource;
    private final long location;

    public PlatformResourceWithLocation(String courseId, PlatformResource platformResource, long location) {
        this.courseId = courseId;
        this.platformResource = platformResource;
        this.location = location;
    }

    public String getCourseId() {
        return courseId;
    }

    public PlatformResource getPlatformResource() {
        return platformResource;
    }

    public long getLocation() {
        return location;
    }
}
