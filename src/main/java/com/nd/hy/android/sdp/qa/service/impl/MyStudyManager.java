/*
 * Implements the data layer's my-study service by passing the start index and page size straight
 * to the my-study REST client.
 */
package com.nd.hy.android.sdp.qa.service.impl;

import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.view.data.CourseList;

import rx.Observable;

/**
 * The my-study service: the user's courses.
 */
public class MyStudyManager extends BaseManager implements DataLayer.QaMyStudyService {

    @Override
    public Observable<CourseList> getMyCourses(int startIndex, int size) {
        return getMyStudyApi().getMyCourses(startIndex, size);
    }
}
