package com.nd.hy.android.course.plugins;

import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;

/**
 * The open course's download policy: the course study library's rule (videos, documents and
 * panoramas with a download address).
 */
public class ECourseDownloadPolicy extends SimpleCourseDownloadPolicy {
}
