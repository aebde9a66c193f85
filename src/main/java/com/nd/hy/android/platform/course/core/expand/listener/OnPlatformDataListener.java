package com.nd.hy.android.platform.course.core.expand.listener;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;

/**
 * Told when the study page has loaded (or failed to load) the course and its catalog; onBefore...
 * answers true where the listener handles the error itself.
 */
public interface OnPlatformDataListener {
    void onCourseUpdate(PlatformCourseInfo course);

    boolean onBeforeCourseError(Throwable throwable);

    void onCourseError(Throwable throwable);

    void onCatalogUpdate(PlatformCatalog rootCatalog);

    boolean onBeforeCatalogError(Throwable throwable);

    void onCatalogError(Throwable throwable);
}
