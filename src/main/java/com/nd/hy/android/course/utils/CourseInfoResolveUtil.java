package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;

/**
 * What a course's intro says about the user.
 */
public class CourseInfoResolveUtil {

    /** The user may study the course once the service has granted access. */
    public static boolean isCanLearn(CourseInfo courseInfo) {
        return courseInfo != null && Boolean.TRUE.equals(courseInfo.getIsAccessed());
    }
}
