package com.nd.hy.android.platform.course.core.views;

import java.io.Serializable;

/**
 * The study page's settings for its plugins: which catalog rows the download list shows (bits of
 * SingleCourseDownloadFragment's catalog visible flag; all by default).
 */
public class CourseStudyConfiguration implements Serializable {
    private int mCatalogVisibleFlag = 7;

    public int getCatalogVisibleFlag() {
        return mCatalogVisibleFlag;
    }

    public void setCatalogVisibleFlag(int catalogVisibleFlag) {
        mCatalogVisibleFlag = catalogVisibleFlag;
    }
}
