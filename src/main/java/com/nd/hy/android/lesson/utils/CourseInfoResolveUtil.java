package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.model.CourseVo;

/**
 * What a business course's intro says about the user.
 */
public class CourseInfoResolveUtil {
    /** The user may study the course once the service has granted access and the course is open (status 10). */
    public static boolean isCanLearn(CourseVo courseVo) {
        return courseVo != null && courseVo.getIsAccessed() && courseVo.getStatusCode() == 10;
    }
}
