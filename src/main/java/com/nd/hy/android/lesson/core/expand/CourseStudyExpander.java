/*
 * Keeps the study page's extension listeners and forwards the page's events to them in the order
 * they were added. Resource events go to OnResourceListener parts, and course and catalog updates
 * and errors go to OnPlatformDataListener parts. The onBefore methods let a part stop an action or
 * take over an error, and the page then decides whether to make the plain call. The course, tab,
 * full-screen flag and record resource are stored as they arrive, and stop drops every listener.
 */
package com.nd.hy.android.lesson.core.expand;

import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.views.CourseStudyConfiguration;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The study page's extensions: parts that sit in its entry and dialog containers and are told of
 * the course, its catalog, its resources, tab changes and the player's size. Parts join with
 * addResourceListener / addPlatformDataListener.
 */
public class CourseStudyExpander {
    private final FragmentActivity mActivity;
    private final CourseStudyConfiguration mConfiguration;
    private final int mEntryContainerId;
    private final int mDialogContainerId;
    private PlatformCourseInfo mCourseInfo;
    private StudyTabItem mCurrentTab;
    private boolean mPlayerFullScreen;
    private PlatformResource mRecordResource;
    /**
     * These are lists, not sets, so a listener added twice is called twice per event.
     */
    private final List<OnResourceListener> mResourceListeners = new ArrayList<>();
    private final List<OnPlatformDataListener> mDataListeners = new ArrayList<>();

    /**
     * Private: a page gets its instance through start, which keeps the activity, configuration,
     * container ids and first course.
     */
    private CourseStudyExpander(FragmentActivity activity, CourseStudyConfiguration configuration, int entryContainerId,
                                int dialogContainerId, PlatformCourseInfo courseInfo) {
        mActivity = activity;
        mConfiguration = configuration;
        mEntryContainerId = entryContainerId;
        mDialogContainerId = dialogContainerId;
        mCourseInfo = courseInfo;
    }

    public static CourseStudyExpander start(FragmentActivity activity, CourseStudyConfiguration configuration,
                                            int entryContainerId, int dialogContainerId, PlatformCourseInfo courseInfo) {
        return new CourseStudyExpander(activity, configuration, entryContainerId, dialogContainerId, courseInfo);
    }

    public void addResourceListener(OnResourceListener listener) {
        mResourceListeners.add(listener);
    }

    public void addPlatformDataListener(OnPlatformDataListener listener) {
        mDataListeners.add(listener);
    }

    public void onStudyTabChanged(StudyTabItem studyTabItem) {
        mCurrentTab = studyTabItem;
    }

    /** False when a part stops the action. */
    public boolean onBeforeResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        // Listeners are asked in order, and the first false ends the loop, so later ones are not
        // asked; with no listeners the action goes ahead.
        for (OnResourceListener listener : mResourceListeners) {
            if (!listener.onBeforeResourceAction(action, platformResource)) {
                return false;
            }
        }
        return true;
    }

    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        // Every listener hears the action, whatever onBeforeResourceAction returned; calling this
        // or not is left to the caller.
        for (OnResourceListener listener : mResourceListeners) {
            listener.onResourceAction(action, platformResource);
        }
    }

    public void onPlayerScreenSizeChanged(boolean fullScreen) {
        mPlayerFullScreen = fullScreen;
    }

    public void onRecordResource(PlatformResource platformResource) {
        mRecordResource = platformResource;
    }

    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        // The course is stored before any listener hears of it.
        mCourseInfo = platformCourseInfo;
        for (OnPlatformDataListener listener : mDataListeners) {
            listener.onCourseUpdate(platformCourseInfo);
        }
    }

    /** True when a part has handled the error itself. */
    public boolean onBeforeCourseError(Throwable throwable) {
        // The first listener that returns true takes the error, and the rest are not asked; with
        // no listeners the result is false and the page handles the error.
        for (OnPlatformDataListener listener : mDataListeners) {
            if (listener.onBeforeCourseError(throwable)) {
                return true;
            }
        }
        return false;
    }

    public void onCourseError(Throwable throwable) {
        for (OnPlatformDataListener listener : mDataListeners) {
            listener.onCourseError(throwable);
        }
    }

    public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
        for (OnPlatformDataListener listener : mDataListeners) {
            listener.onCatalogUpdate(platformCatalog);
        }
    }

    /**
     * Same rule as for course errors: the first true wins, and no taker means false.
     */
    public boolean onBeforeCatalogError(Throwable throwable) {
        for (OnPlatformDataListener listener : mDataListeners) {
            if (listener.onBeforeCatalogError(throwable)) {
                return true;
            }
        }
        return false;
    }

    public void onCatalogError(Throwable throwable) {
        for (OnPlatformDataListener listener : mDataListeners) {
            listener.onCatalogError(throwable);
        }
    }

    /** The page ends: its parts are let go. */
    public void stop() {
        // After this, events reach no listener until parts join again.
        mResourceListeners.clear();
        mDataListeners.clear();
    }
}
