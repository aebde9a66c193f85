package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A business course as its study page's parts see it: its id, title, cover, the user's status
 * code (1 enroll, 10 may study, 11 not begun, 12 over...), access and pass status, and the extra
 * values read by key (getExData).
 */
public class PlatformCourseInfo implements Serializable {
    private final String courseId;
    private final String title;
    private String imageUrl;
    private int statusCode;
    private boolean isAccessed;
    private int passStatus;
    private final ExtendData exData = new ExtendData();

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public ExtendData getExData() {
        return exData;
    }
}
