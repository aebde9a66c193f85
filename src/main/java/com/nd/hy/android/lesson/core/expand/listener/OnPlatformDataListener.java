package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;

/**
 * Told of the course and its catalog as they load or fail; onBefore...Error returns true when it
 * has handled the error itself.
 */
public interface OnPlatformDataListener {
    void onCourseUpdate(PlatformCourseInfo platformCourseInfo);

    boolean onBeforeCourseError(Throwable throwable);

    void onCourseError(Throwable throwable);

    void onCatalogUpdate(PlatformChapterTree platformCatalog);

    boolean onBeforeCatalogError(Throwable throwable);

    void onCatalogError(Throwable throwable);
}
