package com.nd.hy.android.sdp.qa.config;

import com.nd.hy.android.sdp.qa.view.data.CourseList;

/**
 * A course source a host app may give: the courses questions can be asked on.
 */
public interface ICourseService {
    CourseList getCourseList(int pageIndex, int pageSize);
}
