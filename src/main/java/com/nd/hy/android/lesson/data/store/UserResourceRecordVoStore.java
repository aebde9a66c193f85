/*
 * Fetches the last resource a user studied in a course from the business course gateway, with no
 * caching: every network() subscription sends a new request.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;

import rx.Observable;

/**
 * The user's last studied resource of a course, from the business course gateway.
 */
public class UserResourceRecordVoStore {
    private final String mCourseId;
    private final String mUserId;

    private UserResourceRecordVoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static UserResourceRecordVoStore get(String courseId, String userId) {
        return new UserResourceRecordVoStore(courseId, userId);
    }

    /**
     * Nothing is requested until the returned Observable is subscribed.
     */
    public Observable<UserResourceRecordVo> network() {
        return BusinessCourseClient.Factory.get().getLastResourceRecord(mCourseId, mUserId);
    }
}
