/*
 * newInstance uses SingleCourseDownloadFragment.newInstance only to build its argument bundle.
 * afterCreate then hands that same bundle to a new child placed in fl_container.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;

/**
 * The download list in a dialog that slides in from the right (pads): it shows
 * SingleCourseDownloadFragment with the same arguments.
 */
public class SlideRightDownloadFragment extends BaseSlideRightFragment {

    public static SlideRightDownloadFragment newInstance(PlatformCourseInfo courseInfo, PlatformCatalog catalog,
                                                         int catalogVisibleFlag,
                                                         SimpleCourseDownloadPolicy courseDownloadPolicy) {
        SlideRightDownloadFragment fragment = new SlideRightDownloadFragment();
        // The temporary instance is discarded and only its arguments are kept, so both fragments
        // read one argument layout.
        fragment.setArguments(SingleCourseDownloadFragment.newInstance(courseInfo, catalog, catalogVisibleFlag,
                courseDownloadPolicy).getArguments());
        return fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // After recreation the child manager restores the earlier child, so a new one is added
        // only when the container is empty; otherwise two lists would stack.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            SingleCourseDownloadFragment downloadFragment = new SingleCourseDownloadFragment();
            downloadFragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, downloadFragment).commit();
        }
    }
}
